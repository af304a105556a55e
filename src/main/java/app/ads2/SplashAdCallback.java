/*
 * Reacts to full-screen events of a NativeAdLoader's ad by keeping the loader's ad, its canShow
 * flag and its dialog in step. r logs a click using the ad's d field, so manager.ad must then be
 * an nk. s and t both close a showing dialog and clear the ad; s leaves canShow true and t leaves
 * it false. v sets canShow true.
 */
package app.ads2;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import callbacks.ResultCallback;

import com.google.android.gms.internal.ads.nk;

import l8.n_2;

import app.util.AdUtils;

import z4.h_2;

public final class SplashAdCallback extends h_2 {
    public final NativeAdLoader manager;
    public final ResultCallback callback;

    @Override // z4.h_2
    public final void r() {
        manager.getClass();
        AdUtils.logAdClick(manager.context, ((nk) manager.ad).d);
    }

    @Override // z4.h_2
    public final void s() {
        Log.e("Admob", "DismissedFullScreenContent Splash");
        // Resume ads, turned off by AppOpenShowCallback, come back on here only when
        // AppOpenManager reports isAdLoading; otherwise they stay off.
        if (AppOpenManager.getInstance().isAdLoading) {
            AppOpenManager.getInstance().appResumeEnabled = true;
        }
        Dialog dialog = manager.dialog;
        if (dialog != null && dialog.isShowing()) {
            manager.dialog.dismiss();
        }
        ResultCallback listener = this.callback;
        if (listener != null) {
            manager.getClass();
            listener.getClass();
        }
        manager.ad = null;
        manager.canShow = true;
    }

    @Override // z4.h_2
    public final void t(n_2 adError) {
        manager.ad = null;
        manager.canShow = false;
        Log.e("Admob", "onAdFailedToShowFullScreenContent Splash");
        Dialog dialog = manager.dialog;
        if (dialog != null && dialog.isShowing()) {
            manager.dialog.dismiss();
        }
        if (callback != null) {
            manager.getClass();
        }
    }

    @Override // z4.h_2
    public final void v() {
        manager.canShow = true;
        Log.e("Admob", "onAdShowedFullScreenContent ");
        manager.getClass();
    }

    public SplashAdCallback(Activity activity, ResultCallback callback, NativeAdLoader manager) {
        this.manager = manager;
        this.callback = callback;
    }
}
