/*
 * Starts the SolvaRen alarm once per run, in the same steps as the clap alert, with three
 * differences. Playback ends in an AlarmCallback in mode 2, the notification uses id 22, and
 * tapping the notification opens HomeActivity through a content intent rather than a full-screen
 * intent. The current alarm-stream level is kept in savedVolume before the stream is raised to the
 * stored volume.
 */
package app.syderix

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.galvetro.clapping.find.application.MainApplication
import app.login.LoginHelper
import callbacks.AlarmCallback
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.syderix.SolvaRenService
import com.galvetro.clapping.find.view.main.HomeActivity
import app.settings.ui.AppPreferences
import prefs.PrefsHelper

internal fun SolvaRenService.startSolvaRen() {
    // The running flag stops a second call from replacing savedVolume with the level this function
    // already raised.
    if (running) {
        return
    }

    running = true

    val audioManager =
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)

    audioManager.setStreamVolume(
        AudioManager.STREAM_ALARM,
        PrefsHelper.getInt(savedVolume!!, AppPreferences.preferences, "VOLUME"), 0
    )

    handler = Handler(Looper.getMainLooper())

    alarmHelper.play(
        LoginHelper.getSoundPosition(
            this
        ), AlarmCallback(
            this, 2
        )
    )

    val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val notificationIntent = Intent(this, HomeActivity::class.java)

    // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent for HomeActivity
    // and refreshes its extras.
    val pendingIntent = PendingIntent.getActivity(
        this, 0,
        notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val notificationBuilder =
        NotificationCompat.Builder(this, "com.galvetro.clapping.findCLAP_NOTIFICATION_CHANNEL")
            .setSmallIcon(R.drawable.hands_clap_1)
            .setContentTitle(MainApplication.appContext.getString(R.string.app_name))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

    val notification = notificationBuilder.build()
    // Id 22 differs from the clap alert's 21, so both notifications can be shown at once, and each
    // replaces only its own earlier one.
    notificationManager.notify(22, notification)

}
