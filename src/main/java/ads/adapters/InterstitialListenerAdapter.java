/*
 * Relays interstitial load results to the gw listener inside an InterstitialEventForwarder. On
 * success it also stores the loaded ad on the inter object and attaches a FullScreenCallback built
 * around this adapter. Failure only notifies the listener.
 */
package ads.adapters;

import a8.Log2;

import b8.InterstitialLoadCallback;
import b8.LoadedInterstitial;

import com.amazic.admobMeditationSdk.admob.inter;
import com.google.android.gms.internal.ads.gw;

import d8.CustomInterstitialListener;

import h.InterstitialEventForwarder;

import r7.AdErrorInfo;

public final class InterstitialListenerAdapter extends InterstitialLoadCallback {
    public final inter interstitial;
    /**
     * May be null. Both callbacks then skip the notification, but onAdLoaded still stores the ad.
     */
    public final CustomInterstitialListener listener;

    public InterstitialListenerAdapter(inter interstitial, CustomInterstitialListener listener) {
        this.interstitial = interstitial;
        this.listener = listener;
    }

    @Override // b8.InterstitialLoadCallback
    public final void onAdFailedToLoad(AdErrorInfo error) {
        // The error goes to i() on the forwarder's gw listener, and interstitial is left
        // unchanged.
        if (listener != null) {
            InterstitialEventForwarder forwarder = (InterstitialEventForwarder) listener;
            Log2.info("Custom event adapter called onFailedToReceiveAd.");
            ((gw) forwarder.listener).i(error);
        }
    }

    @Override // b8.InterstitialLoadCallback
    public final void onAdLoaded(Object loadedAd) {
        LoadedInterstitial ad = (LoadedInterstitial) loadedAd;
        if (listener != null) {
            InterstitialEventForwarder forwarder = (InterstitialEventForwarder) listener;
            Log2.info("Custom event adapter called onReceivedAd.");
            ((gw) forwarder.listener).m();
        }
        // This runs even when listener is null, and always after m() has been sent when a listener
        // exists.
        interstitial.loadedAd = ad;
        ad.setFullScreenCallback(new FullScreenCallback(0, this));
    }
}
