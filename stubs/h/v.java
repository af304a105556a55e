// Stand-in for the ad SDK's AdRequest.Builder.
package h;

public class v {
    public v(int kind) {
    }
}
