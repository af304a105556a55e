/*
 * Routes native ad callbacks to one of three screens. On load it inflates an ad layout, swaps it
 * into the host's ad container and fills it with the ad. On clear it hides and empties that
 * container, or asks the activity to reload. The host is chosen from type on every call, so type
 * and target must stay consistent for the object's whole life.
 */
package app.solvaren

import android.view.LayoutInflater
import android.view.View
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.view.sound.ManagerSoundActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.sn
import ads.AdsUtils
import timer.TimerFragment
import app.ads2.NativeAdLoader
import adcallbacks.NativeAdCallback

/**
 * type selects the host: 0 is SolvaRenFragment, 1 TimerFragment, any other value
 * ManagerSoundActivity; target must match, or the casts throw ClassCastException.
 */
class NativeAdTask(
    @JvmField val type: Int,
    @JvmField val target: Any,
) : NativeAdCallback() {
    /**
     * The ad view is attached before it is filled, and filling happens only when AdsUtils returns
     * a loader for the activity. Without a loader the container shows an unfilled layout.
     */
    override fun onNativeAdLoaded(nativeAd: sn) {
        when (type) {
            0 -> {
                val fragment = target as SolvaRenFragment
                val view = LayoutInflater.from(fragment.baseActivity)
                    .inflate(R.layout.layout_native_small, null) as NativeAdView
                // Removing existing children first keeps at most one ad view in the container when
                // ads load repeatedly.
                fragment.binding.frmNative.removeAllViews()
                fragment.binding.frmNative.addView(view)
                fragment.baseActivity?.let { activity ->
                    AdsUtils.getNativeAdLoader(activity)?.let {
                        NativeAdLoader.populateAdView(nativeAd, view)
                    }
                }
            }

            1 -> {
                val fragment = target as TimerFragment
                val view = LayoutInflater.from(fragment.baseActivity)
                    .inflate(R.layout.layout_native_small, null) as NativeAdView
                fragment.binding.adContainer.removeAllViews()
                fragment.binding.adContainer.addView(view)
                fragment.baseActivity?.let { activity ->
                    AdsUtils.getNativeAdLoader(activity)?.let {
                        NativeAdLoader.populateAdView(nativeAd, view)
                    }
                }
            }

            else -> {
                // This case uses a different layout and inflates from the activity itself, since
                // here the target is the Context.
                val activity = target as ManagerSoundActivity
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.layout_native_language, null) as NativeAdView
                activity.viewBinding.adContainer.removeAllViews()
                activity.viewBinding.adContainer.addView(view)
                AdsUtils.getNativeAdLoader(activity)?.let {
                    NativeAdLoader.populateAdView(nativeAd, view)
                }
            }
        }
    }

    override fun clearAds() {
        when (type) {
            0 -> {
                val fragment = target as SolvaRenFragment
                // INVISIBLE rather than GONE keeps the container's space in the layout.
                fragment.binding.frmNative.setVisibility(View.INVISIBLE)
                fragment.binding.frmNative.removeAllViews()
            }

            1 -> {
                val fragment = target as TimerFragment
                fragment.binding.adContainer.setVisibility(View.INVISIBLE)
                fragment.binding.adContainer.removeAllViews()
            }

            else -> with(ManagerSoundActivity) { (target as ManagerSoundActivity).reloadAds() }
        }
    }
}
