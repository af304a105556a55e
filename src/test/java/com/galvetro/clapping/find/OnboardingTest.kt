/*
 * Robolectric tests of the first-run flow. The launch chain ends on the language screen until
 * PASS_TUTORIAL is stored true. Picking a language saves its id and opens the permission screen or
 * home. The permission screen's audio switch either requests the permission or, when it is already
 * granted, reverts and opens app settings. Tests drive real activities and read each next screen
 * from the application shadow.
 */
package com.galvetro.clapping.find

import android.Manifest
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import app.ads.ItemEvent
import app.settings.ui.AppPreferences
import com.galvetro.clapping.find.view.main.HomeActivity
import com.galvetro.clapping.find.view.permission.PermissionActivity
import com.galvetro.clapping.find.view.settings.LanguageActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Pops the oldest activity start not yet read; null when none is left.
     */
    private fun nextScreen() = shadowOf(app).nextStartedActivity

    @Test
    fun firstStartShowsLanguageScreenAndSecondStartGoesHome() {
        assertTrue(StartRun.launch() is LanguageActivity)
        AppPreferences.prefs.edit().putBoolean("PASS_TUTORIAL", true).commit()
        // With the tutorial flag stored, the same launch chain ends on home instead.
        assertTrue(StartRun.launch() is HomeActivity)
    }

    @Test
    fun pickedLanguageIsSavedThenPermissionScreenOrHomeOpens() {
        // Runs once with the tutorial not passed, expecting the permission screen, and once
        // passed, expecting home.
        for ((passed, next) in listOf(false to PermissionActivity::class.java, true to HomeActivity::class.java)) {
            AppPreferences.prefs.edit().putBoolean("PASS_TUTORIAL", passed).commit()
            val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
            // Relies on the list showing ItemEvent values in declaration order, so FRENCH's index
            // is its adapter position.
            val french = ItemEvent.values().indexOf(ItemEvent.FRENCH)
            activity.binding.languageList.findViewHolderForAdapterPosition(french)!!.itemView.performClick()
            activity.binding.btnDone.performClick()
            // The stored value is the enum's id field, not its position; -1 marks a missing key.
            assertEquals(ItemEvent.FRENCH.id, AppPreferences.prefs.getInt("APP_LANGUAGE", -1))
            assertEquals(next.name, nextScreen().component!!.className)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun switchRequestsItsPermissionAndContinueGoesHome() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        val switch = activity.binding.switchRecordAudio
        // Pressed before the check changes, as during a real tap.
        switch.isPressed = true
        switch.isChecked = true
        // Only RECORD_AUDIO is expected in the last permission request.
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        activity.binding.btnContinue.performClick()
        assertTrue(AppPreferences.prefs.getBoolean("PASS_TUTORIAL", false))
        assertEquals(HomeActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun switchingAGrantedPermissionOffIsUndoneAndOpensAppSettings() {
        // Granted before the activity is built, so the switch starts checked.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        val switch = activity.binding.switchRecordAudio
        assertTrue(switch.isChecked)
        switch.isPressed = true
        switch.isChecked = false
        // Switching a granted permission off is reverted: the switch ends checked and the app
        // details settings screen opens instead.
        assertTrue(switch.isChecked)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextScreen().action)
    }
}
