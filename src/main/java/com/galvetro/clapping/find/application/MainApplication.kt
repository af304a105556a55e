/*
 * Prepares process-wide state once at startup: Remote Config defaults and a fetch, a one-time
 * preference migration, two notification channels, and AppOpenAdManager hooks. The companion holds
 * the running flags that both services post to and the appContext they read, so onCreate must run
 * before any service touches them.
 */
package com.galvetro.clapping.find.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AppOpenAdManager
import app.ads.BaseApplication
import app.remoteconfig.RemoteConfigManager
import app.settings.ui.AppPreferences
import app.settings.ui.PreferenceMigration
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.view.splash.SplashActivity
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class MainApplication : BaseApplication() {

    val clapCount = MutableLiveData(0)

    override fun onCreate() {
        super.onCreate()
        // appContext is lateinit, so any read before this assignment throws. Setting it right
        // after super.onCreate lets the services read it safely.
        appContext = this

        val remoteConfig = RemoteConfigManager.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { })
        // Until fetchAndActivate completes with server values, both ad flags read as false.
        remoteConfig.setDefaultsAsync(
            mapOf(
                "show_ads" to false,
                "show_ads_inter" to false
            )
        )
        remoteConfig.fetchAndActivate()

        // Applies the stored preference migrations in order
        PreferenceMigration.values().toList()
            .sortedBy { it.ordinal }
            .forEach { migration ->
                when (migration) {
                    PreferenceMigration.VERSION_P -> {
                        val prefs = AppPreferences.prefs
                        // The stored flag makes the migration run once. The first launch finds 0,
                        // clears SOUND_POSITION and writes 1, so later launches skip it.
                        if (prefs.getInt("VERSION_P", 0) == 0) {
                            prefs.edit().putString("SOUND_POSITION", "").apply()
                            prefs.edit().putInt("VERSION_P", 1).apply()
                        }
                    }
                }
            }

        val notificationManager = getSystemService(NotificationManager::class.java)
        // This is the low-importance channel with its sound cleared. SydeRixService posts its
        // ongoing foreground notification on this id, so the id strings here and there must match.
        val sydeRixChannel = NotificationChannel(
            "com.galvetro.clapping.findCLAP_COUNTER_CHANNEL",
            "com.galvetro.clapping.findClap counter channel",
            NotificationManager.IMPORTANCE_LOW
        )
        sydeRixChannel.setSound(null, null)
        notificationManager?.createNotificationChannel(sydeRixChannel)

        // The high-importance channel keeps the default sound.
        val notificationChannel = NotificationChannel(
            "com.galvetro.clapping.findCLAP_NOTIFICATION_CHANNEL",
            "com.galvetro.clapping.findClap notification channel",
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager?.createNotificationChannel(notificationChannel)

        AppOpenAdManager.appContext = this
        AppOpenAdManager.resumeAdId = getString(R.string.app_open_on_resume)
        // AppOpenAdManager receives both per-activity callbacks and process foreground and
        // background events.
        registerActivityLifecycleCallbacks(AppOpenAdManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenAdManager)

        // Splash is excluded from the on-resume ad.
        AppOpenAdManager.excludedActivities.add(SplashActivity::class.java)
    }

    companion object {
        val sydeRixRunning = MutableLiveData(false)
        val solvaRenRunning = MutableLiveData(false)

        lateinit var appContext: Context
    }
}
