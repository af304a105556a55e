// Stand-in for the ad SDK's custom-event interstitial forwarder (holds the mediation listener).
package h;

import d8.CustomInterstitialListener;

public class InterstitialEventForwarder implements CustomInterstitialListener {
    public final Object listener;

    public InterstitialEventForwarder(Object listener) {
        this.listener = listener;
    }
}
