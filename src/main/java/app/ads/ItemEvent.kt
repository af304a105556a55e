/*
 * Supported languages, each with an id and a language code; current starts as English.
 */
package app.ads

import app.login.LoginHelper

enum class ItemEvent(val id: Int, val languageCode: String) {
    ENGLISH(0, "en"),
    SPANISH(1, "es"),
    FRENCH(2, "fr"),
    GERMAN(3, "de"),
    PORTUGUESE(4, "pt"),
    HINDI(5, "hi");

    companion object {
        var current = ENGLISH
        val loginHelper = LoginHelper.Companion
    }
}
