/*
 * Receives an ad request result for an AdHolder whose manager, callback and context must be a
 * NativeAdLoader, a ResultCallback and an Activity, or the casts throw. g clears the loader's ad
 * and completes the callback. h stores the ad, turns off AppOpenManager resume ads, and hands over
 * to NativeAdLoader.show.
 */
package app.ads2;

import android.app.Activity;

import b8.a_2;
import b8.b_2;

import callbacks.ResultCallback;

import holders.AdHolder;

import r7.k_2;

public final class AppOpenShowCallback extends b_2 {
    public final AdHolder holder;

    @Override // b8.b_2
    public final void g(k_2 loadAdError) {
        AdHolder adHolder = this.holder;
        ((NativeAdLoader) adHolder.manager).ad = null;
        ((ResultCallback) adHolder.callback).onComplete();
        ((ResultCallback) adHolder.callback).getClass();
    }

    @Override // b8.b_2
    public final void h(Object loadedAd) {
        a_2 ad = (a_2) loadedAd;
        AdHolder adHolder = this.holder;
        ((NativeAdLoader) adHolder.manager).ad = ad;
        AppOpenManager.getInstance().appResumeEnabled = false;
        NativeAdLoader manager = (NativeAdLoader) adHolder.manager;
        NativeAdLoader.show((Activity) adHolder.context, (ResultCallback) adHolder.callback, manager);
    }

    public AppOpenShowCallback(AdHolder adHolder) {
        this.holder = adHolder;
    }
}
