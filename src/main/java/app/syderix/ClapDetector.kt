package app.syderix

import android.os.Handler
import be.tarsos.dsp.AudioDispatcher

/**
 * The running microphone chain: the dispatcher, the thread it runs on, and the main-looper handler
 * the clap listener is posted to.
 */
class ClapDetector {
    var handler: Handler? = null
    var dispatcher: AudioDispatcher? = null
    var thread: Thread? = null

    fun stop() {
        // A dispatcher whose input has ended has already stopped and closed the microphone.
        dispatcher?.takeUnless { it.isStopped }?.stop()
        dispatcher = null
        thread = null
        handler?.removeCallbacksAndMessages(null)
    }
}
