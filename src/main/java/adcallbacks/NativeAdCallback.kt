package adcallbacks

import com.google.android.gms.internal.ads.sn

/**
 * Told the outcome of a native ad load: the loaded ad, or clearAds() when none came.
 */
abstract class NativeAdCallback {
    open fun onNativeAdLoaded(nativeAd: sn) {}

    open fun clearAds() {}
}
