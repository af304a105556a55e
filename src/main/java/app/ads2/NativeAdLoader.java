package app.ads2;

import adcallbacks.NativeAdCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.LoadingDialog;

import b8.a_2;

import callbacks.ResultCallback;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.galvetro.clapping.find.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.sn;

import h.v;

import holders.AdHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import r7.BannerAdView;
import r7.e_2;
import r7.k_2;

/**
 * The app's ad helper: loads native, banner and splash ads and shows the splash ad. One instance,
 * handed out by AdsUtils while ads are on.
 */
public final class NativeAdLoader {
    public static NativeAdLoader instance;
    public final Context context;
    /** The loaded splash ad, null while none is loaded. */
    public a_2 ad = null;
    public sn nativeAd = null;
    /** The loading dialog shown over the splash ad. */
    public Dialog dialog = null;
    /** Cleared when an ad fails to show, so it is not shown again. */
    public boolean canShow = true;

    public NativeAdLoader(Context context) {
        this.context = context;
    }

    public static synchronized NativeAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new NativeAdLoader(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isAdLoaded() {
        return this.ad != null;
    }

    /**
     * Loads a native ad: the callback gets the ad, or clearAds() when none comes.
     */
    public void loadNativeAd(Context context, String adUnitId, NativeAdCallback callback) {
        PaidEventHandler handler = new PaidEventHandler(callback, context, adUnitId);
        new AdLoader(context, adUnitId, handler, new r7.b_2() {
            @Override // r7.b_2
            public void b(k_2 loadAdError) {
                callback.clearAds();
            }
        }).loadAd(new e_2(new v(18)));
    }

    public void load(Context context, String adUnitId, NativeAdCallback callback) {
        loadNativeAd(context, adUnitId, callback);
    }

    /**
     * Loads a native ad; onFailed runs when none comes.
     */
    public void loadNative(Context context, String adUnitId, Function0<Unit> onFailed) {
        loadNativeAd(context, adUnitId, new NativeAdCallback() {
            @Override
            public void clearAds() {
                onFailed.invoke();
            }
        });
    }

    /**
     * Loads a banner into the activity's banner slot, with its shimmer running until the load
     * ends.
     */
    public void loadBanner(Activity activity, String adUnitId) {
        FrameLayout adContainer = activity.findViewById(R.id.banner);
        ShimmerFrameLayout shimmerLayout = activity.findViewById(R.id.shimmer_container_banner);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        BannerAdView adView = new BannerAdView(activity);
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdListener(new BannerAdListener(this, shimmerLayout, adContainer, adView, adUnitId));
        adView.loadAd(new e_2(new v(18)));
    }

    /**
     * Loads the splash ad; the callback shows it when it comes, else the result callback goes on.
     */
    public void loadSplashAd(Activity activity, String adUnitId, ResultCallback callback) {
        a_2.a(activity, adUnitId, new e_2(new v(18)),
                new AppOpenShowCallback(new AdHolder(this, callback, activity)));
    }

    /**
     * Shows the loaded splash ad over a loading dialog; the result callback goes on either way.
     */
    public static void show(Activity activity, ResultCallback callback, NativeAdLoader manager) {
        if (manager.ad != null && manager.canShow) {
            manager.dialog = new LoadingDialog(activity, LoadingDialog.LAYOUT_RESUME);
            manager.dialog.show();
            manager.ad.c(new SplashAdCallback(activity, callback, manager));
            manager.ad.b(activity);
        }
        callback.onComplete();
    }

    public static void populateNativeAdView(sn nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
    }

    public static void populateAdView(sn nativeAd, NativeAdView adView) {
        populateNativeAdView(nativeAd, adView);
    }
}
