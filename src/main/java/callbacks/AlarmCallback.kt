package callbacks

import app.login.LoginHelper
import com.galvetro.clapping.find.syderix.SolvaRenService

/**
 * Mode 2 runs when the unplug alarm's sound has started: the alarm is stopped once the chosen
 * duration is over.
 */
class AlarmCallback(private val service: SolvaRenService, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            2 -> service.handler?.postDelayed(
                { service.stopAlarm() },
                LoginHelper.getTimerSound().durationMillis().toLong()
            )
        }
    }
}
