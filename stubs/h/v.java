// Stand-in for the ad SDK's AdRequest.Builder.
package h;

public class v {
    public final int kind;

    public v(int kind) {
        this.kind = kind;
    }
}
