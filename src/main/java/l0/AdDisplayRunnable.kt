package l0

import app.ads2.NativeAdLoader
import com.galvetro.clapping.find.view.splash.SplashActivity
import r6.AdHelper

/**
 * Shows the loaded splash ad; without one the splash opens the next screen.
 */
class AdDisplayRunnable(
    val loader: NativeAdLoader,
    val activity: SplashActivity,
    val adHelper: AdHelper?,
    kind: Int
) : Runnable {
    override fun run() {
        NativeAdLoader.show(activity, adHelper!!, loader)
    }
}
