// Stand-in for the mediation SDK's interstitial load callback.
package b8;

import r7.AdErrorInfo;

public abstract class InterstitialLoadCallback {
    public abstract void onAdFailedToLoad(AdErrorInfo error);

    public abstract void onAdLoaded(Object ad);
}
