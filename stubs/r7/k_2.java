// Stand-in for the ad SDK's LoadAdError; every load here ends in noFill().
package r7;

import l8.n_2;

public class k_2 extends n_2 {
    public k_2(int code, String message) {
        super(code, message);
    }

    public static k_2 noFill() {
        return new k_2(3, "No fill.");
    }
}
