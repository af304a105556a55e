package sound

import android.app.Activity
import android.widget.SeekBar
import app.settings.ui.AppPreferences

/**
 * Stores the seek bar's position (0..max of the alarm stream) as the alarm VOLUME.
 */
class VolumeSeekListener(activity: Activity, max: Int) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        AppPreferences.prefs.edit().putInt("VOLUME", progress).apply()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
