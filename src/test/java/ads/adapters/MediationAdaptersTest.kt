/*
 * Checks that AdListenerAdapter and InterstitialListenerAdapter pass ad events, by adapter type,
 * to one recording listener. Every event lands in a single events list. Each test therefore
 * asserts the whole order, which shows both what is passed on and what is dropped.
 */
package ads.adapters

import b8.LoadedInterstitial
import com.amazic.admobMeditationSdk.admob.banner
import com.amazic.admobMeditationSdk.admob.inter
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.internal.ads.cm
import com.google.android.gms.internal.ads.gw
import h.InterstitialEventForwarder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import p4.CustomEventForwarder
import r7.AdErrorInfo
import r7.BannerAdView

@RunWith(RobolectricTestRunner::class)
class MediationAdaptersTest {
    /**
     * JUnit builds a fresh test instance for each test method, so events never carry over from one
     * test to the next.
     */
    private val events = mutableListOf<String>()

    /** A mediation listener that records what the adapters report to it. */
    private val listener = object : gw() {
        override fun d() { events += "clicked" }
        override fun k(error: AdErrorInfo) { events += "failed" }
        override fun l(adapter: CustomEventAdapter, nativeAd: Any?) { events += "loaded" }
        override fun i(error: AdErrorInfo) { events += "failed" }
        override fun m() { events += "loaded" }
    }.apply {
        // Opening, closing and impression labels are recorded only by this nested object.
        b = object : cm {
            override fun b() { events += "closed" }
            override fun n() { events += "loaded" }
            override fun o() { events += "impression" }
            override fun O3() { events += "opened" }
        }
    }

    @Test
    fun adListenerForwardsEachEventByType() {
        val adapter = CustomEventAdapter()
        val owner = banner().apply { adView = BannerAdView(RuntimeEnvironment.getApplication()) }
        // Type 0: a banner with its custom-event listener.
        val bannerType = AdListenerAdapter(owner, 0, CustomEventForwarder(adapter, listener))
        bannerType.onAdLoaded()
        bannerType.onAdOpened()
        bannerType.onAdClicked()
        bannerType.onAdClosed()
        // The expected list holds no "impression", so type 0 passes no impression on.
        bannerType.onAdImpression()
        assertSame(owner.adView, adapter.a)
        // Type 1: a full-screen ad; it reports loads, clicks and failures, not opening or closing.
        val adType = AdListenerAdapter(null, 1, CustomEventForwarder(adapter, listener))
        adType.onAdLoaded()
        adType.onAdOpened()
        adType.onAdClosed()
        adType.onAdFailedToLoad(AdErrorInfo())
        // Type 4: the listener itself is the owner.
        AdListenerAdapter(null, listener).onAdClicked()
        // Trace: four type-0 events, then type 1's load and failure, then the type-4 click, seven
        // in all.
        assertEquals(
            listOf("loaded", "opened", "clicked", "closed", "loaded", "failed", "clicked"),
            events
        )
    }

    @Test
    fun interstitialLoadIsReportedAndKeptWithItsCallback() {
        val owner = inter()
        val adapter = InterstitialListenerAdapter(owner, InterstitialEventForwarder(listener))
        val ad = LoadedInterstitial()
        adapter.onAdLoaded(ad)
        adapter.onAdFailedToLoad(AdErrorInfo())
        // The loaded ad stays stored on owner even though a failure arrives after it.
        assertSame(ad, owner.loadedAd)
        // The kept ad reports its full-screen events to the same listener.
        ad.fullScreenCallback.v()
        ad.fullScreenCallback.r()
        ad.fullScreenCallback.s()
        // The first two labels come from the adapter itself; the last three come from the kept
        // ad's callback, in call order.
        assertEquals(listOf("loaded", "failed", "opened", "clicked", "closed"), events)
        // Without a listener nothing is reported, yet the ad is kept.
        InterstitialListenerAdapter(owner, null).onAdLoaded(LoadedInterstitial())
        // Still five: a load with a null forwarder adds nothing.
        assertEquals(5, events.size)
    }
}
