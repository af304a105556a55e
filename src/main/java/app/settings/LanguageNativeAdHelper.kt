/*
 * Receives native ad results for the language screen, and mode decides how a result is handled.
 * Mode 0 is the last attempt: a missing ad empties the ad container, and a loaded ad is shown
 * there. Any other mode retries once on a missing ad, loading the native_language2 unit with a new
 * helper in mode 0. A loaded ad in those modes is shown, and the language list is also scrolled to
 * the current language.
 */
package app.settings

import android.view.LayoutInflater
import app.ads.ItemEvent
import app.ads2.NativeAdLoader
import adcallbacks.NativeAdCallback
import app.utils.AdsUtils
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.view.settings.LanguageActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.sn

class LanguageNativeAdHelper(val activity: LanguageActivity, private val mode: Int) :
    NativeAdCallback() {
    /**
     * Handles the case where no native ad is available, either by clearing the slot or by starting
     * the single fallback load.
     */
    override fun clearAds() {
        when (mode) {
            0 -> {
                activity.getViewBinding().adContainer.removeAllViews()
            }
            else -> {
                // Falls back to the second native ad unit
                try {
                    val adLoader = AdsUtils.getAdLoader(activity)
                    if (adLoader != null) {
                        // The fallback helper is in mode 0, so a second miss clears the container
                        // instead of retrying again, which bounds the chain at two loads.
                        adLoader.loadNativeAd(
                            activity,
                            activity.getString(R.string.native_language2),
                            LanguageNativeAdHelper(activity, 0)
                        )
                    } else {
                        activity.getViewBinding().adContainer.removeAllViews()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                    activity.getViewBinding().adContainer.removeAllViews()
                }
            }
        }

    }

    override fun onNativeAdLoaded(nativeAd: sn) {

        when (mode) {
            0 -> {
                // The inflated layout's root must be a NativeAdView, or the cast throws.
                val adView =
                    LayoutInflater.from(activity)
                        .inflate(
                            R.layout.layout_native_language,
                            null
                        ) as NativeAdView

                // Clearing first ensures the container holds only this one ad view.
                activity.getViewBinding().adContainer.removeAllViews()
                activity.getViewBinding().adContainer.addView(adView)
                // Filling in the ad runs only when an ad loader is available; without one, the
                // empty ad view stays attached.
                AdsUtils.getAdLoader(activity)?.let {
                    NativeAdLoader.populateNativeAdView(nativeAd, adView)
                }

            }
            else -> {
                val adView =
                    LayoutInflater.from(activity)
                        .inflate(
                            R.layout.layout_native_language,
                            null
                        ) as NativeAdView

                activity.getViewBinding().adContainer.removeAllViews()
                activity.getViewBinding().adContainer.addView(adView)
                AdsUtils.getAdLoader(activity)?.let {
                    NativeAdLoader.populateNativeAdView(nativeAd, adView)
                }
                // Finds the current language's position in ItemEvent.values() order. For example,
                // if the current language is the third entry, the list scrolls to position 2. A
                // result of -1 means no match, and the scroll is skipped.
                val currentIndex = ItemEvent.values().toList().indexOfFirst {
                    it.id == ItemEvent.current.id
                }
                if (currentIndex >= 0)
                    activity.getViewBinding().languageList.scrollToPosition(currentIndex)
            }
        }

    }
}
