package config

import app.login.LoginHelper
import app.settings.ui.AppPreferences

/**
 * language is the code of the saved app language (APP_LANGUAGE), or "" while none is saved.
 */
class AppConfig {
    val language: String
        get() = LoginHelper.findLanguageById(AppPreferences.prefs.getInt("APP_LANGUAGE", -1))?.languageCode ?: ""

    companion object {
        val instance = AppConfig()
    }
}
