/*
 * Runs a service whose setup is handed to ServiceConstants.run on the main thread. The hand-off
 * happens in onCreate and again in every onStartCommand, so the first start triggers it twice. The
 * service reports its lifetime through MainApplication.solvaRenRunning, and on destroy stopAlarm
 * reverses the alarm's side effects.
 */
package com.galvetro.clapping.find.syderix

import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.os.IBinder
import app.syderix.BaseService
import app.syderix.ServiceConstants
import sound.SoundPlayer
import com.galvetro.clapping.find.application.MainApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SolvaRenService : BaseService(0) {

    internal var savedVolume: Int? = null
    internal var handler: Handler? = null
    internal var running: Boolean = false
    internal val alarmHelper by lazy { SoundPlayer() }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // postValue is used so the flag can be set from any thread. Observers see the change on a
        // later main-thread pass.
        MainApplication.solvaRenRunning.postValue(true)

        CoroutineScope(Dispatchers.Main).launch {
            ServiceConstants.run(this@SolvaRenService)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val context = MainApplication.appContext
        MainApplication.solvaRenRunning.postValue(false)
        stopAlarm()
    }

    internal fun stopAlarm() {
        running = false
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(22)
        handler?.removeCallbacksAndMessages(null)
        alarmHelper.release()

        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // When savedVolume is null, the current alarm volume is written back, which leaves it
        // unchanged. The flag 0 shows no volume UI.
        audioManager.setStreamVolume(
            AudioManager.STREAM_ALARM,
            savedVolume ?: audioManager.getStreamVolume(AudioManager.STREAM_ALARM),
            0
        )
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        CoroutineScope(Dispatchers.Main).launch {
            ServiceConstants.run(this@SolvaRenService)
        }
        // With START_NOT_STICKY, the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }
}
