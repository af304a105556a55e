// Stand-in for the ad SDK's AdRequest.
package r7;

import h.v;

public class e_2 {
    public e_2(v builder) {
    }
}
