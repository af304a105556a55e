// Stand-in for Firebase Remote Config: there is no server, so the defaults are the values.
package com.google.firebase.remoteconfig

import android.util.Log

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, Any>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {
        Log.d("FirebaseRemoteConfig", "setConfigSettingsAsync")
    }

    fun setDefaultsAsync(defaults: Map<String, Any>) {
        this.defaults.putAll(defaults)
    }

    fun fetchAndActivate() {
        Log.d("FirebaseRemoteConfig", "fetchAndActivate: no server, defaults kept")
    }

    /**
     * A string default like "true" gives false here; Firebase parses it as true.
     */
    fun getBoolean(key: String): Boolean = defaults[key] as? Boolean ?: false

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
