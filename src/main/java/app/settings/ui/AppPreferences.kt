/*
 * Stores the app's settings. Each read of prefs calls getSharedPreferences again, which the
 * platform caches, and preferences and sharedPreferences return that same object.
 */
package app.settings.ui

import android.content.Context
import android.content.SharedPreferences
import app.login.LoginHelper
import com.galvetro.clapping.find.application.MainApplication

/**
 * The app's one SharedPreferences file, reached through the application context.
 */
object AppPreferences {
    val prefs: SharedPreferences
        get() = MainApplication.appContext.getSharedPreferences("clap_to_find_prefs", Context.MODE_PRIVATE)
    val preferences: SharedPreferences get() = prefs
    val sharedPreferences: SharedPreferences get() = prefs

    /**
     * The read goes through LoginHelper, while the write below goes straight to prefs under
     * SOUND_POSITION. A read only matches a write if LoginHelper uses this file and key.
     */
    fun getSoundPosition(context: Context): String = LoginHelper.getSoundPosition(context)

    fun setSoundPosition(context: Context, value: String) {
        prefs.edit().putString("SOUND_POSITION", value).apply()
    }
}
