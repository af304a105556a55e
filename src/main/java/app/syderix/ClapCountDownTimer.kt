/*
 * Drives the alert vibration through the service's vibrator. When the service has no vibrator,
 * both callbacks do nothing.
 */
package app.syderix

import android.os.CountDownTimer
import android.os.VibrationEffect
import com.galvetro.clapping.find.syderix.SydeRixService

/**
 * Vibrates once a second while the alert lasts.
 */
class ClapCountDownTimer(private val service: SydeRixService, millis: Long) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Each 500 ms pulse fits inside the 1000 ms tick, which leaves a pause between pulses.
        service.vibrator?.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    override fun onFinish() {
        service.vibrator?.cancel()
    }
}
