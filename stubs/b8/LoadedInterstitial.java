// Stand-in for the mediation SDK's loaded interstitial ad.
package b8;

import z4.h_2;

public class LoadedInterstitial {
    public h_2 fullScreenCallback;

    public void setFullScreenCallback(h_2 callback) {
        this.fullScreenCallback = callback;
    }
}
