/*
 * One Robolectric scenario for the charging page. It fakes a plugged-in charger, opens the page
 * from the home tab bar and arms the unplug alarm. It then fakes unplugging and checks that the
 * alarm service starts, plays a sound and posts a notification. Finally, disarming must stop the
 * service so that a later unplug starts nothing. Battery state is sent as a sticky broadcast, so
 * receivers registered after it still get the latest state.
 */
package com.galvetro.clapping.find

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.settings.ui.AppPreferences
import app.solvaren.SolvaRenFragment
import com.galvetro.clapping.find.syderix.SolvaRenService
import com.galvetro.clapping.find.view.main.HomeActivity
import com.galvetro.clapping.find.view.sound.ManagerSoundActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class UnplugAlarmTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * plugged 0 means running on battery, while a BATTERY_PLUGGED_* value means charging. Idling
     * delivers the broadcast to registered receivers.
     */
    private fun battery(plugged: Int) {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun chargingPageToggleArmsTheAlarmAndUnpluggingStartsIt() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // Cleared so the alarm starts disarmed whatever earlier tests stored.
        AppPreferences.prefs.edit().clear().commit()
        // Plugged in before the home screen is built, so the page starts with the charger
        // connected.
        battery(BatteryManager.BATTERY_PLUGGED_AC)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.tabBarView.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = home.supportFragmentManager.fragments.filterIsInstance<SolvaRenFragment>().single()

        // The header's right action opens the sound manager screen.
        page.binding.header.actionRightView!!.performClick()
        assertEquals(ManagerSoundActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Arming stores START_UNPLUGGING_ALARM and changes the hint text but starts no service
        // while still charging.
        page.binding.btnStart.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppPreferences.prefs.getBoolean("START_UNPLUGGING_ALARM", false))
        assertEquals(app.getString(R.string.tap_under_to_activate_charing_stop), page.binding.txtActive.text.toString())
        assertNull(shadowOf(app).nextStartedService)

        // Unplugging while armed starts the alarm service.
        battery(0)
        val started = shadowOf(app).nextStartedService
        assertEquals(SolvaRenService::class.java.name, started.component!!.className)
        // The recorded intent only shows a start was asked for. Building the service and
        // delivering startCommand with start id 1 runs its real code.
        val service = Robolectric.buildService(SolvaRenService::class.java, started).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(service.alarmHelper.player!!.isPlaying)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The service's notification is looked up by id 22; the check only needs it to exist.
        assertTrue(shadowOf(notifications).getNotification(22) != null)

        // Tapping again disarms, so the service is stopped and the next unplug starts nothing.
        page.binding.btnStart.performClick()
        assertEquals(SolvaRenService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        battery(0)
        assertNull(shadowOf(app).nextStartedService)
    }
}
