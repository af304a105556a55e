/*
 * Keeps a foreground service listening to the microphone for claps. onCreate builds a
 * ClapDetector, starts detection and shows an ongoing notification whose Stop button broadcasts to
 * SydeRixReceiver. onStartCommand maps an int extra onto SendIntentConstants to stop the service,
 * cancel an alert or restart detection. stopClapCounting undoes alert effects such as sound,
 * timer, vibration, torch and volume, and onDestroy also stops the detector.
 */
package com.galvetro.clapping.find.syderix

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import app.syderix.BaseService
import app.syderix.ClapDetector
import app.syderix.ClapOnsetHandler
import app.syderix.SendIntentConstants
import app.syderix.SydeRixCallback
import be.tarsos.dsp.onsets.PercussionOnsetDetector
import app.settings.ui.AppPreferences
import sound.SoundPlayer
import app.utils.AdsUtils
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.application.MainApplication
import com.galvetro.clapping.find.view.main.HomeActivity

class SydeRixService : BaseService(1) {

    internal var torchCameraId: String? = null
    private var clapDetector: ClapDetector? = null
    internal var vibrator: Vibrator? = null
    internal var cameraManager: CameraManager? = null
    internal var handler: Handler? = null
    internal var running: Boolean = false

    internal val alarmHelper by lazy { SoundPlayer() }
    internal var countDownTimer: CountDownTimer? = null

    internal var savedVolume: Int? = null
    /**
     * The same value sizes the microphone dispatcher and the onset detector, so the two stay
     * matched.
     */
    internal var bufferSize: Int = 1024

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        MainApplication.sydeRixRunning.postValue(true)
        // The detector must exist before startClapDetection runs, because that method does nothing
        // when clapDetector is null.
        clapDetector = ClapDetector()
        startClapDetection()

        // Tapping the notification opens HomeActivity. FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        val activityPendingIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, HomeActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = NotificationCompat.Builder(
            this,
            "com.galvetro.clapping.findCLAP_COUNTER_CHANNEL"
        )
        builder.setContentTitle(MainApplication.appContext.getString(R.string.app_name))
        builder.setContentText(MainApplication.appContext.getString(R.string.service_running))
        builder.setSmallIcon(R.drawable.hands_clap_1)
        builder.setSilent(true)
        builder.setAutoCancel(false)
        builder.setOngoing(true)
        builder.priority = NotificationCompat.PRIORITY_LOW
        builder.setContentIntent(activityPendingIntent)
        // The action list is cleared so that the notification carries only the single Stop action.
        builder.mActions.clear()
        builder.addAction(
            NotificationCompat.Action.Builder(
                R.drawable.baseline_close_24,
                getString(R.string.stop_lbl),
                PendingIntent.getBroadcast(
                    this,
                    3,
                    Intent(this, SydeRixReceiver::class.java).apply {
                        // SydeRixReceiver reads this extra. Request code 3 keeps this
                        // PendingIntent distinct from others for the same receiver.
                        putExtra(
                            "com.galvetro.clapping.findCLAP_COUNTER_ACTION",
                            3
                        )
                    },
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            ).build()
        )
        val notification = builder.build()
        // Calling startForeground in onCreate meets Android's deadline for services started with
        // startForegroundService. Id 11 is separate from the alert notification that
        // stopClapCounting cancels.
        startForeground(
            11,
            notification
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        val context = MainApplication.appContext
        MainApplication.sydeRixRunning.postValue(false)
        stopClapCounting()
        clapDetector?.stop()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A null intent gives a null actionType, and a missing extra gives 0. firstOrNull then
        // falls to the null branch unless a constant's actionType equals that value.
        val actionType = intent?.getIntExtra(
            "com.galvetro.clapping.findCLAP_COUNTER_ACTION",
            0
        )
        when (
            SendIntentConstants.values().firstOrNull {
                it.actionType == actionType
            }
        ) {
            SendIntentConstants.STOP_CLAP -> stopSelf()

            SendIntentConstants.CANCEL_CLAP -> stopClapCounting()

            SendIntentConstants.START_CLAP -> startClapDetection()

            null -> Unit
        }
        return START_NOT_STICKY
    }

    internal fun stopClapCounting() {
        running = false
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Only the alert notification 21 is cancelled here. The foreground notification 11 stays
        // until the service stops.
        notificationManager.cancel(21)
        handler?.removeCallbacksAndMessages(null)
        alarmHelper.release()
        countDownTimer?.cancel()
        vibrator?.cancel()
        // The torch is switched off only if a camera id was recorded. A CameraAccessException is
        // logged and swallowed, so the volume restore below still runs.
        torchCameraId?.let {
            try {
                cameraManager?.setTorchMode(it, false)
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        // A null savedVolume writes back the current alarm volume, which leaves it as it is.
        audioManager.setStreamVolume(
            AudioManager.STREAM_ALARM,
            savedVolume ?: audioManager.getStreamVolume(AudioManager.STREAM_ALARM),
            0
        )
    }

    internal fun startClapDetection() {
        // If the check returns false, the service stops itself instead of listening.
        if (AdsUtils.requestPermissions(
            this,
            arrayOf(Manifest.permission.RECORD_AUDIO)
        )
        ) {
            // The existing detector is stopped before a new dispatcher, handler and thread are
            // assigned to it. A repeated START_CLAP therefore restarts the same detector rather
            // than creating another.
            clapDetector?.stop()
            clapDetector?.let {
                // The sensitivity defaults to 45 when no value is stored. It is converted to
                // Double because the onset detector takes a double.
                val sensitivity = AppPreferences.prefs.getInt(
                    "SENSITIVITY",
                    45
                ).toDouble()

                val clapListener: () -> Unit = SydeRixCallback(this, 0)
                val errorListener: () -> Unit = SydeRixCallback(this, 1)

                // The handler is bound to the main looper, so work posted through it runs on the
                // main thread even though audio arrives on the dispatcher thread.
                it.handler = Handler(Looper.getMainLooper())
                try {
                    it.dispatcher = com.bumptech.glide.IoUtils.fromDefaultMicrophone(bufferSize)
                    // The detector is built for 22050 Hz with the shared buffer size and a
                    // threshold of 6.0. Each detected onset goes to ClapOnsetHandler.
                    val onsetDetector = PercussionOnsetDetector(
                        22050f,
                        bufferSize,
                        ClapOnsetHandler(it, 2, 500L, clapListener),
                        sensitivity,
                        6.0
                    )
                    it.dispatcher?.addAudioProcessor(onsetDetector)
                    // The dispatcher runs on its own named thread. The thread is stored on the
                    // detector along with the dispatcher.
                    it.thread = Thread(it.dispatcher, "Audio Dispatcher").also { thread ->
                        thread.start()
                    }
                } catch (e: Exception) {
                    // On any exception during setup, the detector is stopped and errorListener
                    // retries with a doubled buffer, or ends the service (see SydeRixCallback).
                    it.stop()
                    errorListener()
                }
            }
        } else {
            stopSelf()
        }
    }

}
