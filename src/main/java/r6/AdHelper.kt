package r6

import callbacks.ResultCallback
import com.galvetro.clapping.find.view.splash.SplashActivity

/**
 * The splash screen's ad result: once the splash ad step is over, the next screen opens.
 */
class AdHelper(val activity: SplashActivity) : ResultCallback {
    override fun onComplete() {
        activity.openNextScreen()
    }
}
