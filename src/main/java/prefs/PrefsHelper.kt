/*
 * Typed SharedPreferences reads that take the default first, where each read name forwards to the
 * matching get, plus the ad format names used in paid-event logs.
 */
package prefs

import android.content.SharedPreferences

object PrefsHelper {
    /**
     * Gives defaultValue when key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    fun getInt(defaultValue: Int, prefs: SharedPreferences, key: String): Int = prefs.getInt(key, defaultValue)

    fun getFloat(defaultValue: Float, prefs: SharedPreferences, key: String): Float = prefs.getFloat(key, defaultValue)

    fun getLong(defaultValue: Long, prefs: SharedPreferences, key: String): Long = prefs.getLong(key, defaultValue)

    fun readInt(defaultValue: Int, prefs: SharedPreferences, key: String): Int = getInt(defaultValue, prefs, key)

    fun readFloat(defaultValue: Float, prefs: SharedPreferences, key: String): Float = getFloat(defaultValue, prefs, key)

    fun readLong(defaultValue: Long, prefs: SharedPreferences, key: String): Long = getLong(defaultValue, prefs, key)

    /** Name of an ad format for the paid-event logs (3 = native). */
    fun adTypeName(adType: Int): String = when (adType) {
        // Codes 1 to 4 each have a name; 0, negatives and anything above 4 give "unknown".
        1 -> "interstitial"
        2 -> "banner"
        3 -> "native"
        4 -> "app_open"
        else -> "unknown"
    }
}
