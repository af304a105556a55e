package ads.adapters;

import a8.Log2;

import android.os.RemoteException;

import app.ads.AppOpenAdManager;
import app.ads.LoadingDialog;
import app.ads2.AppOpenManager;

import com.google.android.gms.internal.ads.cm;
import com.google.android.gms.internal.ads.gw;

import h.InterstitialEventForwarder;

import l8.n_2;

import z4.h_2;

/**
 * Full-screen ad events for its owner. kind 0: a mediated interstitial (owner
 * InterstitialListenerAdapter), reported to its listener; kind 2: the resume ad of AppOpenAdManager;
 * kind 3: the app-open ad of AppOpenManager.
 */
public final class FullScreenCallback extends h_2 {
    public final int kind;
    public final Object owner;

    public FullScreenCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The mediation listener of a kind 0 owner, or null when it has no listener.
     */
    private gw mediationListener() {
        InterstitialEventForwarder forwarder =
                (InterstitialEventForwarder) ((InterstitialListenerAdapter) owner).listener;
        return forwarder == null ? null : (gw) forwarder.listener;
    }

    /**
     * A failed load of the resume ad closes its loading dialog.
     */
    public final void onLoadFailed() {
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        LoadingDialog dialog = ((AppOpenAdManager) owner).getLoadingDialog();
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override // z4.h_2
    public final void r() {
        if (kind == 0) {
            gw listener = mediationListener();
            if (listener != null) {
                listener.d();
            }
        }
    }

    @Override // z4.h_2
    public final void s() {
        switch (kind) {
            case 0:
                gw listener = mediationListener();
                if (listener != null) {
                    try {
                        ((cm) listener.b).b();
                    } catch (RemoteException e) {
                        Log2.error("#007 Could not call remote method.", e);
                    }
                }
                return;
            default:
                closed();
        }
    }

    @Override // z4.h_2
    public final void t(n_2 adError) {
        switch (kind) {
            case 0:
                Log2.info("Custom event adapter failed to show: " + adError.message);
                return;
            default:
                closed();
        }
    }

    /**
     * The app-open ad is gone (dismissed or failed to show): kind 2 lets a later resume load a new
     * one; kind 3 drops the ad and its dialog.
     */
    private void closed() {
        if (kind == 2) {
            ((AppOpenAdManager) owner).setAdShown(false);
            dismissLoadingDialog();
        } else {
            AppOpenManager manager = (AppOpenManager) owner;
            manager.appOpenAd = null;
            manager.isShowingAd = false;
            manager.dismissDialog();
        }
    }

    @Override // z4.h_2
    public final void v() {
        if (kind == 0) {
            gw listener = mediationListener();
            if (listener != null) {
                try {
                    ((cm) listener.b).O3();
                } catch (RemoteException e) {
                    Log2.error("#007 Could not call remote method.", e);
                }
            }
        }
    }
}
