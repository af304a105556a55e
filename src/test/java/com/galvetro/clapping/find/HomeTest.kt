/*
 * Robolectric tests of the home screen. Each test builds the home activity on first use and
 * switches pages through page. Assertions then read back the visible tab, the clap button's
 * service intents or the settings buttons' started activities. Started services and activities are
 * popped from the application shadow in the order they were started, so each check takes the next
 * one queued.
 */
package com.galvetro.clapping.find

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import app.settings.SettingsFragment
import com.galvetro.clapping.find.application.MainApplication
import com.galvetro.clapping.find.view.main.HomeActivity
import com.galvetro.clapping.find.view.main.tab.TabBarItemView
import com.galvetro.clapping.find.view.settings.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timer.TimerFragment

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Read on every access, because Robolectric gives every test a fresh application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val home by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }

    /**
     * Taps the tab at index and idles the main looper so the pager switch and fragment commits
     * run. Then checks that the pager moved to index and returns the only attached fragment of
     * type T, failing if there are none or several.
     */
    private inline fun <reified T : Fragment> page(index: Int): T {
        home.binding.tabBarView.getChildAt(index).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(index, home.binding.viewPager.currentItem)
        return home.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun tabsSwitchPagesAndShowTheSelectedTab() {
        // Selecting tab 2 should show text on that tab only; going back to 0 checks that the pager
        // also moves backwards.
        page<SettingsFragment>(2)
        val tabs = (0..2).map { home.binding.tabBarView.getChildAt(it) as TabBarItemView }
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), tabs.map { it.binding.tabText.visibility })
        page<TimerFragment>(0)
    }

    @Test
    fun clapPageStartsAndStopsTheDetectionService() {
        val button = page<TimerFragment>(0).binding.btnClap
        button.performClick()
        // The first tap starts the service with code 1 in the extra; 0 is only the fallback for a
        // missing extra, so a missing extra fails too.
        assertEquals(1, shadowOf(app).nextStartedService.getIntExtra("com.galvetro.clapping.findCLAP_COUNTER_ACTION", 0))
        // The label follows the shared running flag, set directly here since the started service
        // is only recorded, not run.
        MainApplication.sydeRixRunning.value = true
        assertEquals(app.getString(R.string.stop_tt), button.text.toString())
        button.performClick()
        // With the flag on, the same button sends code 3 instead.
        assertEquals(3, shadowOf(app).nextStartedService.getIntExtra("com.galvetro.clapping.findCLAP_COUNTER_ACTION", 0))
        // Reset because the flag is reached through the class, not an instance, so it outlasts
        // this test.
        MainApplication.sydeRixRunning.value = false
    }

    @Test
    fun settingsButtonsStartTheirIntentsAndBannerRowIsHiddenWithAdsOff() {
        val binding = page<SettingsFragment>(2).binding
        assertEquals(View.GONE, binding.rlBannerList.visibility)
        val store = "https://play.google.com/store/apps/details?id=" + app.packageName
        binding.btnLanguage.performClick()
        assertEquals(LanguageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        binding.btnRateUs.performClick()
        assertEquals(store, shadowOf(app).nextStartedActivity.dataString)
        binding.btnShare.performClick()
        // Sharing wraps the send intent in a chooser, so the store link is read from the wrapped
        // intent's EXTRA_TEXT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT))
        binding.btnPrivacyPolicy.performClick()
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(app).nextStartedActivity.dataString)
        binding.btnFeedback.performClick()
        // Only the mailto: scheme is checked, leaving the address and subject free to change.
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.startsWith("mailto:"))
    }
}
