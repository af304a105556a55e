/*
 * Timer durations in milliseconds; the chosen one is saved by ordinal under TIME_SOUND and read
 * back through LoginHelper.
 */
package model

import app.login.LoginHelper
import app.settings.ui.AppPreferences

enum class TimeOption(private val millis: Int) {
    D15S(15_000),
    D30S(30_000),
    D1M(60_000),
    D2M(120_000);

    fun durationMillis(): Int = millis

    companion object {
        fun getTimerSound(): TimeOption = LoginHelper.getTimerSound()

        fun setTimerSound(option: TimeOption) {
            // The ordinal is what gets saved, so reordering or inserting constants changes what
            // saved values mean.
            AppPreferences.prefs.edit().putInt("TIME_SOUND", option.ordinal).apply()
        }
    }
}
