/*
 * Routes ad lifecycle callbacks (click, close, load failure, impression, load, open) to different
 * receivers, chosen by the integer type fixed at construction. Types 0 and 2 pair a banner owner
 * with a CustomBannerListener receiver, types 1 and 3 use a CustomAdListener receiver, type 4
 * talks directly to a gw held in owner, and any other type acts only on load failure. Receivers
 * for types 0–3 are unwrapped as CustomEventForwarder, and their inner listener and adapter
 * objects are driven directly. Each remote call is guarded so that a RemoteException is logged
 * rather than thrown. All three fields are final, so an instance keeps one routing for its whole
 * lifetime.
 */
package ads.adapters;

import a8.Log2;

import android.os.RemoteException;

import c8.AdEventListener;

import com.amazic.admobMeditationSdk.admob.banner;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.cm;
import com.google.android.gms.internal.ads.gw;
import com.google.android.gms.internal.ads.ld0;
import com.google.android.gms.internal.ads.wh;
import com.google.android.gms.internal.measurement.u0_2;

import d8.CustomAdListener;
import d8.CustomBannerListener;

import p4.CustomEventForwarder;

import r7.AdCallback;
import r7.AdErrorInfo;
import r7.BannerAdView;

import s7.AdxBannerAdView;

/**
 * Each override switches on type and does nothing for a type that its switch does not list.
 */
public final class AdListenerAdapter extends AdCallback {
    // Selects which kinds of objects receiver and owner hold.
    public final int type;
    /**
     * For types 0–3 this is the listener that gets the callbacks, and it may be null, since every
     * such case skips a null receiver. For a type outside 0–4 it is read as the String passed
     * along on load failure.
     */
    public final Object receiver;
    /**
     * Holds the banner whose adView is handed over on load for types 0 and 2, the gw called
     * directly for type 4, and an ld0 for other types on load failure. It is never null-checked,
     * so those paths need it set.
     */
    public final Object owner;

    /**
     * Owner comes first and receiver last. Any type outside 0–4 leaves every callback except
     * onAdFailedToLoad inert.
     */
    public AdListenerAdapter(Object owner, int type, Object receiver) {
        this.type = type;
        this.owner = owner;
        this.receiver = receiver;
    }

    @Override // r7.AdCallback
    public final void onAdClicked() {
        int i = this.type;
        Object obj = this.receiver;
        Object obj2 = this.owner;
        // Types 0–3 pass the click to the forwarder's own onAdClicked, and a null receiver drops
        // the click silently.
        switch (i) {
            case 0:
                // The second cast needs the receiver to be a CustomEventForwarder; any other
                // CustomBannerListener implementation raises ClassCastException at the call below.
                CustomBannerListener bannerListener = (CustomBannerListener) obj;
                if (bannerListener != null) {
                    ((CustomEventForwarder) bannerListener).onAdClicked();
                    return;
                }
                return;
            case 1:
                CustomAdListener adListener = (CustomAdListener) obj;
                if (adListener != null) {
                    ((CustomEventForwarder) adListener).onAdClicked();
                    return;
                }
                return;
            case 2:
                CustomBannerListener bannerListener2 = (CustomBannerListener) obj;
                if (bannerListener2 != null) {
                    ((CustomEventForwarder) bannerListener2).onAdClicked();
                    return;
                }
                return;
            case 3:
                CustomAdListener adListener2 = (CustomAdListener) obj;
                if (adListener2 != null) {
                    ((CustomEventForwarder) adListener2).onAdClicked();
                    return;
                }
                return;
            // Type 4 ignores receiver and calls d() on the gw held in owner.
            case 4:
                ((gw) obj2).d();
                return;
            default:
                return;
        }
    }

    @Override // r7.AdCallback
    public final void onAdClosed() {
        int i = this.type;
        Object obj = this.receiver;
        Object obj2 = this.owner;
        // Only banner types 0 and 2 and type 4 react; types 1 and 3 fall to default and ignore the
        // close.
        switch (i) {
            case 0:
                CustomBannerListener bannerListener = (CustomBannerListener) obj;
                if (bannerListener != null) {
                    // Unlike onAdClicked, this does not call a method on the forwarder. Its
                    // listener field is cast to gw, and the close is sent through the cm held in
                    // that gw's b field.
                    CustomEventForwarder forwarder = (CustomEventForwarder) bannerListener;
                    Log2.info("Custom event adapter called onAdClosed.");
                    gw mediationListener = (gw) forwarder.listener;
                    u0_2.r(mediationListener, "#008 Must be called on the main UI thread.", "Adapter called onAdClosed.");
                    // A RemoteException from the cm call is logged and swallowed, so the caller
                    // never sees the failure.
                    try {
                        ((cm) mediationListener.b).b();
                        return;
                    } catch (RemoteException e) {
                        Log2.error("#007 Could not call remote method.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                CustomBannerListener bannerListener2 = (CustomBannerListener) obj;
                if (bannerListener2 != null) {
                    CustomEventForwarder forwarder2 = (CustomEventForwarder) bannerListener2;
                    Log2.info("Custom event adapter called onAdClosed.");
                    gw mediationListener2 = (gw) forwarder2.listener;
                    u0_2.r(mediationListener2, "#008 Must be called on the main UI thread.", "Adapter called onAdClosed.");
                    try {
                        ((cm) mediationListener2.b).b();
                        return;
                    } catch (RemoteException e2) {
                        Log2.error("#007 Could not call remote method.", e2);
                        return;
                    }
                } else {
                    return;
                }
            // Type 4 takes the same path with owner as the gw, but without the "Custom event
            // adapter" log line.
            case 4:
                gw mediationListener3 = (gw) obj2;
                u0_2.r(mediationListener3, "#008 Must be called on the main UI thread.", "Adapter called onAdClosed.");
                try {
                    ((cm) mediationListener3.b).b();
                    return;
                } catch (RemoteException e3) {
                    Log2.error("#007 Could not call remote method.", e3);
                    return;
                }
            default:
                return;
        }
    }

    @Override // r7.AdCallback
    public final void onAdFailedToLoad(AdErrorInfo error) {
        int i = this.type;
        Object obj = this.receiver;
        Object obj2 = this.owner;
        // Types 0–3 hand the error to the forwarder, while type 4 passes it to k() on the gw in
        // owner.
        switch (i) {
            case 0:
                CustomBannerListener bannerListener = (CustomBannerListener) obj;
                if (bannerListener != null) {
                    ((CustomEventForwarder) bannerListener).onAdFailedToLoad(error);
                    return;
                }
                return;
            case 1:
                CustomAdListener adListener = (CustomAdListener) obj;
                if (adListener != null) {
                    ((CustomEventForwarder) adListener).onAdFailedToLoad(error);
                    return;
                }
                return;
            case 2:
                CustomBannerListener bannerListener2 = (CustomBannerListener) obj;
                if (bannerListener2 != null) {
                    ((CustomEventForwarder) bannerListener2).onAdFailedToLoad(error);
                    return;
                }
                return;
            case 3:
                CustomAdListener adListener2 = (CustomAdListener) obj;
                if (adListener2 != null) {
                    ((CustomEventForwarder) adListener2).onAdFailedToLoad(error);
                    return;
                }
                return;
            case 4:
                ((gw) obj2).k(error);
                return;
            // Any type outside 0–4 lands here: owner must be an ld0 and receiver a String. The
            // error is first converted by ld0.a4, then b4 is called with the result and that
            // String.
            default:
                ((ld0) obj2).b4(ld0.a4(error), (String) obj);
                return;
        }
    }

    @Override // r7.AdCallback
    public final void onAdImpression() {
        // Only type 4 reports impressions; every other type returns at once.
        if (this.type != 4) {
            return;
        }
        gw mediationListener = (gw) this.owner;
        // The main-thread check runs before any field of the gw is read.
        com.bumptech.glide.IoUtils.checkMainThread("#008 Must be called on the main UI thread.");
        com.google.ads.mediation.a_2 adapterState = (com.google.ads.mediation.a_2) mediationListener.c;
        // When field d holds no wh, the impression is reported only if the a_2 in field c exists
        // and its m flag is true. For example, with d null and m false, it logs the reason and
        // returns before o(). A null c logs an error, and a non-null d skips these checks
        // entirely.
        if (((wh) mediationListener.d) == null) {
            if (adapterState != null) {
                if (!adapterState.m) {
                    Log2.info("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                    return;
                }
            } else {
                Log2.error("#007 Could not call remote method.", null);
                return;
            }
        }
        Log2.info("Adapter called onAdImpression.");
        try {
            ((cm) mediationListener.b).o();
        } catch (RemoteException e) {
            Log2.error("#007 Could not call remote method.", e);
        }
    }

    @Override // r7.AdCallback
    public final void onAdLoaded() {
        int i = this.type;
        Object obj = this.receiver;
        Object obj2 = this.owner;
        // Types 0 and 2 differ only in the owner's banner class, and types 1 and 3 run identical
        // code. Type 4 and every other type ignore the load.
        switch (i) {
            case 0:
                CustomBannerListener bannerListener = (CustomBannerListener) obj;
                if (bannerListener != null) {
                    // The owner's adView is assigned to the CustomEventAdapter's field a before
                    // the loaded notice goes out through n() on the cm.
                    BannerAdView adView = ((banner) obj2).adView;
                    CustomEventForwarder forwarder = (CustomEventForwarder) bannerListener;
                    Log2.info("Custom event adapter called onAdLoaded.");
                    ((CustomEventAdapter) forwarder.adapter).a = adView;
                    gw mediationListener = (gw) forwarder.listener;
                    u0_2.r(mediationListener, "#008 Must be called on the main UI thread.", "Adapter called onAdLoaded.");
                    try {
                        ((cm) mediationListener.b).n();
                        return;
                    } catch (RemoteException e) {
                        Log2.error("#007 Could not call remote method.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                CustomAdListener adListener = (CustomAdListener) obj;
                if (adListener != null) {
                    CustomEventForwarder forwarder2 = (CustomEventForwarder) adListener;
                    Log2.info("Custom event adapter called onAdLoaded.");
                    // Non-banner types report the load through l(adapter, null) on the listener
                    // cast to gw rather than through the cm, and nothing here catches an exception
                    // from it.
                    AdEventListener eventListener = (AdEventListener) forwarder2.listener;
                    CustomEventAdapter customEventAdapter = (CustomEventAdapter) forwarder2.adapter;
                    ((gw) eventListener).l(customEventAdapter, null);
                    return;
                }
                return;
            case 2:
                CustomBannerListener bannerListener2 = (CustomBannerListener) obj;
                if (bannerListener2 != null) {
                    // Same as type 0, but the adView is taken from the adx banner class.
                    AdxBannerAdView adxAdView = ((com.amazic.admobMeditationSdk.adx.banner) obj2).adView;
                    CustomEventForwarder forwarder3 = (CustomEventForwarder) bannerListener2;
                    Log2.info("Custom event adapter called onAdLoaded.");
                    ((CustomEventAdapter) forwarder3.adapter).a = adxAdView;
                    gw mediationListener2 = (gw) forwarder3.listener;
                    u0_2.r(mediationListener2, "#008 Must be called on the main UI thread.", "Adapter called onAdLoaded.");
                    try {
                        ((cm) mediationListener2.b).n();
                        return;
                    } catch (RemoteException e2) {
                        Log2.error("#007 Could not call remote method.", e2);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                CustomAdListener adListener2 = (CustomAdListener) obj;
                if (adListener2 != null) {
                    CustomEventForwarder forwarder4 = (CustomEventForwarder) adListener2;
                    Log2.info("Custom event adapter called onAdLoaded.");
                    AdEventListener eventListener2 = (AdEventListener) forwarder4.listener;
                    CustomEventAdapter customEventAdapter2 = (CustomEventAdapter) forwarder4.adapter;
                    ((gw) eventListener2).l(customEventAdapter2, null);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // r7.AdCallback
    public final void onAdOpened() {
        int i = this.type;
        Object obj = this.receiver;
        Object obj2 = this.owner;
        // Mirrors onAdClosed case by case, calling O3() on the cm instead of b().
        switch (i) {
            case 0:
                CustomBannerListener bannerListener = (CustomBannerListener) obj;
                if (bannerListener != null) {
                    CustomEventForwarder forwarder = (CustomEventForwarder) bannerListener;
                    Log2.info("Custom event adapter called onAdOpened.");
                    gw mediationListener = (gw) forwarder.listener;
                    u0_2.r(mediationListener, "#008 Must be called on the main UI thread.", "Adapter called onAdOpened.");
                    try {
                        ((cm) mediationListener.b).O3();
                        return;
                    } catch (RemoteException e) {
                        Log2.error("#007 Could not call remote method.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                CustomBannerListener bannerListener2 = (CustomBannerListener) obj;
                if (bannerListener2 != null) {
                    CustomEventForwarder forwarder2 = (CustomEventForwarder) bannerListener2;
                    Log2.info("Custom event adapter called onAdOpened.");
                    gw mediationListener2 = (gw) forwarder2.listener;
                    u0_2.r(mediationListener2, "#008 Must be called on the main UI thread.", "Adapter called onAdOpened.");
                    try {
                        ((cm) mediationListener2.b).O3();
                        return;
                    } catch (RemoteException e2) {
                        Log2.error("#007 Could not call remote method.", e2);
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                gw mediationListener3 = (gw) obj2;
                u0_2.r(mediationListener3, "#008 Must be called on the main UI thread.", "Adapter called onAdOpened.");
                try {
                    ((cm) mediationListener3.b).O3();
                    return;
                } catch (RemoteException e3) {
                    Log2.error("#007 Could not call remote method.", e3);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Fixes type 4, storing the AbstractAdViewAdapter as receiver and the AdEventListener as
     * owner. Every type-4 path casts owner to gw, so the AdEventListener passed in must be a gw.
     */
    public AdListenerAdapter(AbstractAdViewAdapter abstractAdViewAdapter, AdEventListener adEventListener) {
        this.type = 4;
        this.receiver = abstractAdViewAdapter;
        this.owner = adEventListener;
    }
}
