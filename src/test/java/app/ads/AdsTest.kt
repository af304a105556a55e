/*
 * Robolectric tests of the ad flow with no real ad served. show_ads in remote config switches ads
 * on per test and is set off again after each test. Screens, dialogs and slots are checked before
 * and after simulated main-looper time, over which each load ends without an ad.
 */
package app.ads

import adcallbacks.NativeAdCallback
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import app.ads2.AppOpenManager
import app.ads2.PaidEventHandler
import app.remoteconfig.RemoteConfigManager
import app.settings.LanguageNativeAdHelper
import com.galvetro.clapping.find.view.settings.LanguageActivity
import com.galvetro.clapping.find.view.sound.ManagerSoundActivity
import com.galvetro.clapping.find.view.splash.SplashActivity
import ge.AdsUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import r7.g_2
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Advances the paused main looper by virtual seconds, running every task that falls due in
     * that span.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Only the remote default changes; the returned task is not awaited.
     */
    private fun adsOn() = RemoteConfigManager.remoteConfig.setDefaultsAsync(mapOf("show_ads" to true))

    @After
    fun adsOff() = RemoteConfigManager.remoteConfig.setDefaultsAsync(mapOf("show_ads" to false))

    @Test
    fun adsOffGiveNoLoaderAndNoAdSlot() {
        // With ads off, no native loader is given.
        assertNull(AdsUtils.getNativeAdLoader(app))
        val activity = Robolectric.buildActivity(ManagerSoundActivity::class.java).setup().get()
        // GONE, not just invisible: the sound screen gives up the ad slot's space.
        assertEquals(View.GONE, activity.binding.frAds.visibility)
    }

    @Test
    fun resumeAdShowsItsLoadingDialogUntilNoFill() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Reports the active network as Wi-Fi so the app sees a connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // A started screen that is not excluded, then the app comes to the foreground.
        Robolectric.buildActivity(LanguageActivity::class.java).setup()
        AppOpenAdManager.onStartApp()
        // onStartApp must have created the dialog, or the !! throws here.
        val dialog = AppOpenAdManager.loadingDialog!!
        assertTrue(dialog.isShowing)
        assertTrue(AppOpenAdManager.isLoadingAd)
        // One simulated second is enough for the load to end, closing the dialog and clearing the
        // flag.
        idle(1)
        assertFalse(dialog.isShowing)
        assertFalse(AppOpenAdManager.isLoadingAd)
    }

    @Test
    fun appOpenManagerResumeLoadsAndClosesItsDialogOnNoFill() {
        val manager = AppOpenManager.getInstance()
        // The manager's current activity is set before onResume runs.
        manager.currentActivity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        manager.onResume()
        assertTrue(manager.fullScreenDialog.isShowing)
        idle(1)
        assertFalse(manager.fullScreenDialog.isShowing)
    }

    @Test
    fun splashWithAdsOnOpensTheNextScreenAfterNoFill() {
        adsOn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Four simulated seconds cover the splash's wait, the failed load and the move on.
        idle(4)
        assertEquals(LanguageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun nativeSlotIsClearedAfterBothAdUnitsGiveNoFill() {
        adsOn()
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val slot = activity.binding.adContainer
        slot.addView(View(activity))
        // The first ad unit gave no fill: the second one is tried, and its no-fill clears the slot.
        LanguageNativeAdHelper(activity, 1).clearAds()
        // Nothing is removed at once; the slot still holds the placeholder view.
        assertEquals(1, slot.childCount)
        idle(1)
        assertEquals(0, slot.childCount)
    }

    @Test
    fun paidEventsAddTheirRevenueAndTheCentTotalIsResetOnceReached() {
        val handler = PaidEventHandler(app, "native_home", object : NativeAdCallback() {})
        handler.a(g_2(6000, 1, "admob"))
        val pref = app.getSharedPreferences("ad_pref", Context.MODE_PRIVATE)
        // 6000 alone stays in the running counter.
        assertEquals(6000f, pref.getFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", 0f))
        handler.a(g_2(5000, 1, "admob"))
        // 6000 + 5000 = 11000 reaches the mark. Divided by 1,000,000, that adds 0.011 to the
        // total, and the counter goes back to 0.
        assertEquals(0.011f, pref.getFloat("KEY_CURRENT_TOTAL_REVENUE_AD", 0f), 1e-6f)
        // The default of -1 proves the key was written as 0, not removed.
        assertEquals(0f, pref.getFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", -1f))
    }
}
