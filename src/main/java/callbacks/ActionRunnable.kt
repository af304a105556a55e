package callbacks

import com.galvetro.clapping.find.syderix.SydeRixService

/**
 * Kind 22 ends the clap alert once its duration is over. Kind 14 is the task a shake starts for the
 * app id; with no server to ask, it has nothing to do.
 */
class ActionRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            22 -> (target as SydeRixService).stopClapCounting()
        }
    }
}
