package l

import app.ads2.NativeAdLoader
import com.galvetro.clapping.find.view.splash.SplashActivity
import r6.AdHelper

/**
 * Loads the splash ad, which is shown when it comes; without one the splash opens the next screen.
 */
class LoadAdRunnable(
    val loader: NativeAdLoader,
    val activity: SplashActivity,
    val adId: String,
    val adHelper: AdHelper?,
    kind: Int
) : Runnable {
    override fun run() {
        loader.loadSplashAd(activity, adId, adHelper!!)
    }
}
