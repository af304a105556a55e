// Stand-in for the ad SDK's mediation listener that network adapters report to.
package com.google.android.gms.internal.ads;

import android.util.Log;

import c8.AdEventListener;
import c8.BannerEventListener;
import c8.InterstitialEventListener;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import r7.AdErrorInfo;

/**
 * Each method only logs a line; unlike the ad SDK's listener, none passes the event on.
 */
public class gw implements AdEventListener, BannerEventListener, InterstitialEventListener {
    public Object b;
    public Object c;
    public Object d;

    public void d() {
        Log.d("Ads", "Adapter called onAdClicked.");
    }

    public void k(AdErrorInfo error) {
        Log.d("Ads", "Adapter called onAdFailedToLoad.");
    }

    public void l(CustomEventAdapter adapter, Object nativeAd) {
        Log.d("Ads", "Adapter called onAdLoaded.");
    }

    public void i(AdErrorInfo error) {
        Log.d("Ads", "Adapter called onAdFailedToLoad.");
    }

    public void m() {
        Log.d("Ads", "Adapter called onAdLoaded.");
    }
}
