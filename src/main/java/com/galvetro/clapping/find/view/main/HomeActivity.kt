/*
 * Hosts the main tabbed screen. initViews reads the START_UNPLUGGING_ALARM preference and turns
 * battery monitoring on or off to match. It then sets up a ViewPager2 with swiping disabled and
 * attaches a tab-bar listener. It also observes the application's clapCount with this activity as
 * owner. One lazily created PowerReciver is shared by setBatteryReceiverEnabled and onDestroy, so
 * registration and unregistration always act on the same object. onResume only ever turns the
 * app-open ad flag on.
 */
package com.galvetro.clapping.find.view.main

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.LayoutInflater
import app.ads2.AppOpenManager
import actions.ViewBindingActivity
import com.galvetro.clapping.find.application.MainApplication
import com.galvetro.clapping.find.syderix.SolvaRenService
import com.galvetro.clapping.find.syderix.PowerReciver
import config.AppFlags
import databinding.ActivityMainTabbarBinding
import home.MainPagerAdapter
import home.TabChangeListener
import home.ValueObserver
import app.settings.ui.AppPreferences

class HomeActivity : ViewBindingActivity<ActivityMainTabbarBinding>(1) {

    /**
     * unregisterReceiver matches by instance, so the lazy delegate must hand out the same receiver
     * that was registered.
     */
    private val powerReceiver by lazy { PowerReciver() }

    override fun createBinding(layoutInflater: LayoutInflater): ActivityMainTabbarBinding {
        return ActivityMainTabbarBinding.inflate(layoutInflater)
    }


    override fun initViews() {
        val preferences = AppPreferences.preferences
        // With no stored value this is false. The disabled branch then stops the service and tries
        // to unregister a receiver that was never registered, and the exception from that is
        // swallowed.
        val isBatteryAlarmEnabled = preferences.getBoolean("START_UNPLUGGING_ALARM", false)
        setBatteryReceiverEnabled(isBatteryAlarmEnabled)
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // when the tab changes.
        binding.viewPager.setOffscreenPageLimit(3)
        // With swiping off, the page only changes when code sets it.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.setAdapter(MainPagerAdapter(this))
        binding.tabBarView.setOnTabChangeListener(TabChangeListener(this, 0))
        // If the application is not a MainApplication, the cast yields null and no observer is
        // added.
        val mainApplication = application as? MainApplication
        mainApplication?.clapCount?.observe(this, ValueObserver(
            0,
            TabChangeListener(
                this,
                1
            )
        ))
    }


    /**
     * Disabling also stops SolvaRenService, so a running alarm does not outlive the receiver.
     */
    fun setBatteryReceiverEnabled(enabled: Boolean) {
        try {
            if (enabled) {
                // ACTION_BATTERY_CHANGED is sticky, so the receiver is handed the current battery
                // state as soon as it is registered.
                val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                // API 33 added the export-flag argument. RECEIVER_NOT_EXPORTED blocks other apps
                // from sending to this receiver, while system broadcasts such as this one still
                // arrive.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(powerReceiver, filter,  Context.RECEIVER_NOT_EXPORTED )
                } else {
                    registerReceiver(powerReceiver, filter)
                }
            } else {
                // This runs before unregistering, so the service is still stopped even when
                // unregisterReceiver throws.
                stopService(Intent(this, SolvaRenService::class.java))
                unregisterReceiver(powerReceiver)
            }
        } catch (e: Exception) {
            // Ignored: the receiver may already be registered or not registered at all
        }


    }


    companion object {
        const val defaultMode = 0
    }

    override fun onResume() {
        super.onResume()
        // Nothing in this activity sets appResumeEnabled back to false.
        if (AppFlags.resumeAdEnabled){
            AppOpenManager.getInstance().appResumeEnabled = true
        }

    }

    override fun onDestroy() {
        // The receiver belongs to this activity; a recreated one registers its own in initViews.
        try {
            unregisterReceiver(powerReceiver)
        } catch (e: Exception) {
            // Ignored: the receiver may not be registered
        }
        super.onDestroy()
    }


}
