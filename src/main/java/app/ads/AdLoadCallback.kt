/*
 * Handles the result of the request started by AppOpenAdManager.onStartApp: h logs "Ad was
 * loaded." and hands the ad the shared fullScreenCallback and the activity, while g reports
 * onLoadFailed; both clear isLoadingAd.
 */
package app.ads

import android.app.Activity
import android.util.Log
import r7.k_2 as AdLoadError
import b8.b_2
import com.google.android.gms.internal.ads.rb_2

private const val TAG = "AppOpenManager2"

class AdLoadCallback(
    val appOpenAdManager: AppOpenAdManager,
    val currentActivity: Activity
) : b_2<rb_2>() {
    override fun h(ad: rb_2) {
        Log.d(TAG, "Ad was loaded.")
        appOpenAdManager.isLoadingAd = false
        ad.c.a = appOpenAdManager.fullScreenCallback
        // Set before ad.b runs, so a resume that arrives meanwhile returns early in onStartApp
        // instead of starting another request.
        appOpenAdManager.isAdShown = true
        ad.b(currentActivity)
    }

    override fun g(loadAdError: AdLoadError) {
        Log.d(TAG, loadAdError.message as String)
        appOpenAdManager.fullScreenCallback.onLoadFailed()
        appOpenAdManager.isLoadingAd = false
    }
}
