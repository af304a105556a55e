/*
 * Builds an object chosen by the kind code on each invoke, so callers must cast the Any result.
 * Codes 0 to 3 create new instances, with 1 and 2 both giving a SoundPlayer on the application
 * context. Code 4 and every other code read a stored boolean preference instead.
 */
package app.settings.ui

import com.galvetro.clapping.find.application.MainApplication
import com.galvetro.clapping.find.syderix.PowerReciver
import app.settings.ui.AppPreferences
import kotlin.reflect.KClass
import sound.SoundPlayer

class ComponentFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> ScopeHolder()
            1 -> SoundPlayer(MainApplication.appContext)
            2 -> SoundPlayer(MainApplication.appContext)
            // Returns a fresh instance on every call, like codes 0 to 2.
            3 -> PowerReciver()
            4 -> {
                // Stored flag read by value type, defaulting to true
                val prefs = AppPreferences.prefs
                val defaultValue: Any = true
                val type: KClass<*> = Boolean::class
                when {
                    // Because type is fixed to Boolean::class, this first branch decides the
                    // result for FLASH_LIGHT.
                    type == Boolean::class -> prefs.getBoolean("FLASH_LIGHT", true)
                    type == Float::class -> prefs.getFloat("FLASH_LIGHT", defaultValue as Float) as Boolean
                    type == Int::class -> prefs.getInt("FLASH_LIGHT", defaultValue as Int) as Boolean
                    type == Long::class -> prefs.getLong("FLASH_LIGHT", defaultValue as Long) as Boolean
                    type == String::class -> prefs.getString("FLASH_LIGHT", defaultValue as String) as Boolean
                    defaultValue is Set<*> -> prefs.getStringSet("FLASH_LIGHT", defaultValue as Set<String>) as Boolean
                    else -> defaultValue as Boolean
                }
            }
            else -> {
                // Any code other than 0 to 4, including negative ones, lands here and reads the
                // VIBRATION flag the same way, defaulting to true.
                val prefs = AppPreferences.prefs
                val defaultValue: Any = true
                val type: KClass<*> = Boolean::class
                when {
                    type == Boolean::class -> prefs.getBoolean("VIBRATION", true)
                    type == Float::class -> prefs.getFloat("VIBRATION", defaultValue as Float) as Boolean
                    type == Int::class -> prefs.getInt("VIBRATION", defaultValue as Int) as Boolean
                    type == Long::class -> prefs.getLong("VIBRATION", defaultValue as Long) as Boolean
                    type == String::class -> prefs.getString("VIBRATION", defaultValue as String) as Boolean
                    defaultValue is Set<*> -> prefs.getStringSet("VIBRATION", defaultValue as Set<String>) as Boolean
                    else -> defaultValue as Boolean
                }
            }
        }
    }
}
