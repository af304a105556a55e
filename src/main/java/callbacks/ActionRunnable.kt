package callbacks

import com.galvetro.clapping.find.syderix.SydeRixService

/**
 * Kind 22 ends the clap alert once its duration is over.
 */
class ActionRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            22 -> (target as SydeRixService).stopClapCounting()
        }
    }
}
