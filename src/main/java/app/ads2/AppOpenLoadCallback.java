/*
 * Returns the result of an app-open ad request to AppOpenManager. g sends the error to the
 * manager's full-screen callback and closes its loading dialog. h stores the ad on the manager,
 * attaches a paid-event listener, and shows the ad at once on the manager's current activity.
 */
package app.ads2;

import a8.i0_2;

import android.app.Activity;
import android.os.RemoteException;

import b8.b_2;

import com.google.android.gms.internal.ads.rb_2;

import java.util.Date;

import listeners.ShakeConfig;

import r7.k_2;

import y7.s2_2;

public final class AppOpenLoadCallback extends b_2 {
    public final AppOpenManager manager;

    @Override // b8.b_2
    public final void g(k_2 loadAdError) {
        AppOpenManager appOpenManager = this.manager;
        appOpenManager.fullScreenCallback.t(loadAdError);
        appOpenManager.dismissDialog();
    }

    @Override // b8.b_2
    public final void h(Object ad) {
        rb_2 appOpenAd = (rb_2) ad;
        AppOpenManager appOpenManager = this.manager;
        appOpenManager.appOpenAd = appOpenAd;
        ShakeConfig paidEventListener = new ShakeConfig(this, 13, appOpenAd);
        try {
            // A RemoteException here is only logged, so the ad is still stored and shown, just
            // without the listener.
            appOpenAd.a.f3(new s2_2(paidEventListener));
        } catch (RemoteException e) {
            i0_2.l("#007 Could not call remote method.", e);
        }
        new Date().getTime();
        rb_2 loadedAd = appOpenManager.appOpenAd;
        Activity activity;
        // With no current activity the ad stays stored but is not shown. Otherwise isShowingAd is
        // set first, so a later AppOpenManager.onResume returns early instead of requesting
        // another ad.
        if (loadedAd == null || (activity = appOpenManager.currentActivity) == null) {
            return;
        }
        appOpenManager.isShowingAd = true;
        loadedAd.c.a = appOpenManager.fullScreenCallback;
        loadedAd.b(activity);
    }

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }
}
