// Stand-in for the ad SDK's AdError (code and message).
package l8;

public class n_2 {
    public final String message;

    public n_2(int code, String message) {
        this.message = message;
    }
}
