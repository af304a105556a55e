/*
 * Runs one of three follow-ups for a SydeRixService, chosen by the mode fixed at construction.
 * Mode 0 starts the alert on the main dispatcher. Mode 1 retries clap detection with a larger
 * buffer or stops the service. Any other mode vibrates, lights a back-facing torch and schedules
 * an ActionRunnable for when the timer sound's duration has passed. The vibrator, countDownTimer,
 * cameraManager and torchCameraId it sets are stored on the service instance.
 */
package app.syderix

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import callbacks.ActionRunnable
import com.galvetro.clapping.find.syderix.SydeRixService
import app.settings.ui.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.LoginHelper
import config.AppFlags

class SydeRixCallback(private val service: SydeRixService, private val mode: Int): () -> Unit {
    override fun invoke() {
        // 0 launches the alert, 1 doubles the buffer and restarts detection, any other value vibrates and turns on the torch
        when(mode) {
            // Extra mode-0 calls reach startClapAlert's running check and return early.
            0 -> AppFlags.createScope(Dispatchers.Main).launch{ service.startClapAlert() }
            1 -> {
                // Each mode-1 call doubles the buffer again, e.g. 1024, then 2048, then 4096, while
                // its bytes are below the device's minimum; past it the microphone can't be had
                // (busy), and the service ends itself.
                if (service.bufferSize * 2 < AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)) {
                    service.bufferSize *= 2
                    service.startClapDetection()
                } else {
                    service.stopSelf()
                }
            }
            else -> {
                // Both switches default to on when the preference was never written.
                val playVibration = AppPreferences.preferences.getBoolean("VIBRATION", true)

                if (playVibration) {
                    // VibratorManager exists from API 31 (S), so older releases fetch the Vibrator
                    // service directly.
                    service.vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val vibrationManager =
                            service.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager

                        vibrationManager.defaultVibrator
                    } else {
                        @Suppress("DEPRECATION")
                        service.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    }

                    // The timer gets the timer sound's length. For example, a durationMillis() of
                    // 30000 gives a 30000L countdown.
                    val duration = LoginHelper.getTimerSound().durationMillis().toLong()

                    service.countDownTimer = ClapCountDownTimer(service, duration)

                    service.countDownTimer?.start()
                }

                val playFlashLight = AppPreferences.preferences.getBoolean("FLASH_LIGHT", true)

                if (playFlashLight) {
                    val cameraManager = service.getSystemService(Context.CAMERA_SERVICE) as CameraManager
                    service.cameraManager = cameraManager

                    // Only CameraAccessException is caught here, so that failure skips the torch
                    // but still lets the delayed runnable be posted. Other exceptions propagate.
                    try {
                        val camIdList = cameraManager.cameraIdList
                        if (!camIdList.isNullOrEmpty()) {

                            // Takes the first camera that has a flash and faces back. If none
                            // matches, torchCameraId keeps whatever value it already held.
                            for (camId in camIdList) {
                                val camCharacteristics = service.cameraManager?.getCameraCharacteristics(camId)
                                val flashAvailable = camCharacteristics?.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                                val lensDirection = camCharacteristics?.get(CameraCharacteristics.LENS_FACING)
                                if (flashAvailable == true && lensDirection == CameraCharacteristics.LENS_FACING_BACK) {
                                    service.torchCameraId = camId
                                    break
                                }
                            }

                            service.torchCameraId?.let {
                                service.cameraManager?.setTorchMode(it, true)
                            }
                        }

                    } catch (e: CameraAccessException) {
                        e.printStackTrace()
                    }
                }

                // This is posted even when vibration and flash are both off, after the same
                // duration the countdown uses. If handler is null, nothing is scheduled.
                service.handler?.postDelayed(
                    ActionRunnable(22, service),
                    LoginHelper.getTimerSound().durationMillis().toLong()
                )
            }
        }
    }
}
