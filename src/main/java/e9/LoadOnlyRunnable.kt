package e9

import app.ads2.NativeAdLoader
import com.galvetro.clapping.find.R
import r6.AdHelper

/**
 * Loads the splash ad for the screen behind adHelper; without one that screen opens the next.
 */
class LoadOnlyRunnable(val loader: NativeAdLoader, val adHelper: AdHelper?, kind: Int) : Runnable {
    override fun run() {
        val helper = adHelper!!
        loader.loadSplashAd(helper.activity, helper.activity.getString(R.string.inter_splash), helper)
    }
}
