/*
 * Converts each sensor reading to g units and, when the combined magnitude exceeds 2.3 g, may
 * start one ActionRunnable on the shared executor. That needs remote config to enable resume ads,
 * consent to allow ad requests and no shake session already running. Readings are ignored until
 * config is set.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.config.ShakeConfig
import app.oauth.RemoteConfig
import app.sdk.AppExecutors
import app.sdk.Consent
import callbacks.ActionRunnable
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    var config: ShakeConfig? = null

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        val currentConfig = config ?: return
        // Takes the first three values; an array shorter than three throws here.
        val (x, y, z) = sensorEvent.values
        val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
        val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
        val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()

        // gForce will be close to 1 when there is no movement.
        val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
        // At rest (0, 0, 9.81) gives about 1.0; a reading of (20, 10, 5) gives about sqrt(2.04² +
        // 1.02² + 0.51²) ≈ 2.34, which passes.
        if (gForce > 2.3) {
            shakeSensorShown(currentConfig)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}


    private fun shakeSensorShown(config: ShakeConfig) {
        val remoteConfig = config.remoteConfig as RemoteConfig?
        val appId = config.appId as String
        val enabled = remoteConfig != null && remoteConfig.isShowAdResume
        // Runs before canRequestAds is read, so the value comes from initialized consent state.
        Consent.ensureInitialized()
        val canRequestAds = Consent.canRequestAds.getValue()
        // Only one task is started per shake session
        if (enabled && canRequestAds && !ShakeManager.isSessionStarted) {
            // Set before the task is queued; this class never clears it, so later shakes are
            // ignored while it stays true.
            ShakeManager.isSessionStarted = true
            AppExecutors.getExecutor().execute(ActionRunnable(14, appId))
        }
    }
}
