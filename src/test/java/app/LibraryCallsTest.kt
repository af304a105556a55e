/*
 * Robolectric tests, on a bare Application, of small helpers. They cover sorted permission lists,
 * NSD registration bookkeeping and shake detection gated by config and consent. They also cover
 * event filtering, extras copying, a parcel round trip, a bounded pool, SDK version checks, cache
 * keys, size computation, random draws and the topics future. Several helpers keep static state,
 * so tests set flags back where a later test would see them.
 */
package app

import android.content.Intent
import android.content.IntentSender
import android.hardware.Sensor
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.Topic
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import app.build.BuildVersions
import app.config.ShakeConfig
import app.events.EventFilter
import app.extras.ExtraKey
import app.extras.MutableExtras
import app.launch.ActionIntentParcel
import app.nsd.NsdRegistrationListener
import app.nsd.NsdRegistry
import app.oauth.RemoteConfig
import app.permissions.PermissionItem
import app.permissions.PermissionState
import app.pool.SynchronizedPool
import app.sdk.AppExecutors
import app.sdk.Consent
import app.sdk.SdkIntHolder
import app.shake.ShakeDetector
import app.shake.ShakeManager
import cache.keys.ObjectKey
import entries.PermissionEntry
import entries.SettingsEntryPoint
import o1.Spacing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import ui.layout.LayoutInfo
import ui.layout.SizeComputation
import java.security.MessageDigest
import java.util.concurrent.ThreadLocalRandom
import java.util.function.Supplier

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LibraryCallsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun permissionStateKeepsListsAlignedAndSorted() {
        val state = PermissionState(arrayListOf(), arrayListOf(), arrayListOf())
        // Each call passes a name and two numbers; names go to grantedPermissions and the second
        // number to declinedPermissions, at one shared index.
        state.insertSorted("a", 1.0, 2.0)
        state.insertSorted("b", 1.0, 5.0)
        state.insertSorted("c", 1.0, 3.0)
        state.insertSorted("d", 1.0, 3.0)
        state.insertSorted("e", 0.5, 9.0)
        // e leads with the smallest first number; the 1.0 entries follow by second number, and the
        // tie between c and d keeps insertion order.
        assertEquals(listOf("e", "a", "c", "d", "b"), state.grantedPermissions)
        assertEquals(listOf(9.0, 2.0, 3.0, 3.0, 5.0), state.declinedPermissions)
        val entries = listOf(PermissionEntry(PermissionItem(listOf("x")), Supplier { "p" }))
        // The entry-list constructor keeps the given list itself as expiredPermissions and fills
        // the other two lists from each entry's item and supplier value.
        val fromEntries = PermissionState(entries)
        assertSame(entries, fromEntries.expiredPermissions)
        assertEquals(listOf("x"), (fromEntries.grantedPermissions[0] as PermissionItem).items)
        assertEquals(listOf("p"), fromEntries.declinedPermissions)
    }

    @Test
    fun nsdRegistrationsAreWithdrawn() {
        AppExecutors.appContext = context
        val listener = NsdRegistrationListener("printer", "key")
        NsdRegistry.registrations["key"] = listener
        listener.onServiceRegistered(NsdServiceInfo().apply { serviceName = "printer" })
        // A registration reported under the same name keeps its entry.
        assertSame(listener, NsdRegistry.registrations["key"])
        // A renamed registration is withdrawn, even though the manager never knew the listener.
        listener.onServiceRegistered(NsdServiceInfo().apply { serviceName = "printer (2)" })
        assertNull(NsdRegistry.registrations["key"])
        NsdRegistry.registrations["key"] = listener
        // A failed registration removes the entry as well.
        listener.onRegistrationFailed(NsdServiceInfo(), NsdManager.FAILURE_INTERNAL_ERROR)
        assertTrue(NsdRegistry.registrations.isEmpty())
        // There is no entry under this name; the call must return without throwing for the test to
        // pass.
        NsdRegistry.unregister("unknown")
    }

    @Test
    fun shakeStartsOneTaskPerSession() {
        val detector = ShakeDetector()
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // Values are in gravities: g times standard gravity goes on the x axis only.
        fun shake(g: Float) = detector.onSensorChanged(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(g * 9.80665f, 0f, 0f)).build()
        )
        // ShakeManager is static, so the flag is reset before each case.
        ShakeManager.isSessionStarted = false
        shake(3f)
        // Without a config, even a 3 g shake starts nothing.
        assertFalse(ShakeManager.isSessionStarted)
        detector.config = ShakeConfig(RemoteConfig(true), "app")
        Consent.canRequestAds.on = true
        shake(2.2f)
        // With config and consent on, 2.2 g stays below the trigger while 2.4 g crosses it.
        assertFalse(ShakeManager.isSessionStarted)
        shake(2.4f)
        assertTrue(ShakeManager.isSessionStarted)
        ShakeManager.isSessionStarted = false
        detector.config = ShakeConfig(null, "app")
        shake(3f)
        // A config built with null starts nothing, even at 3 g.
        assertFalse(ShakeManager.isSessionStarted)
    }

    @Test
    fun eventsExtrasAndParcels() {
        EventFilter.ignoredIds.add("b")
        val events = arrayListOf(SettingsEntryPoint("a"), SettingsEntryPoint("b"))
        EventFilter.filterEvents(events)
        // While the filter is disabled, the list is left untouched.
        assertEquals(2, events.size)
        EventFilter.enabled = true
        EventFilter.filterEvents(events)
        // Once enabled, the filter removes ignored ids from the same list in place.
        assertEquals(listOf("a"), events.map { it.id })
        // Switched back off because EventFilter is static; the ignored id "b" stays registered.
        EventFilter.enabled = false

        val key = object : ExtraKey<String> {}
        val first = MutableExtras()
        first.putExtra(key, "one")
        val second = MutableExtras(first)
        second.putExtra(key, "two")
        // The copy constructor took its own map, so the write to second leaves first unchanged.
        assertEquals("one", first.map[key])
        assertEquals("two", second.map[key])

        // Robolectric's PendingIntent gives a sender without a binder, which cannot be parcelled.
        val sender = IntentSender::class.java.getConstructor(IBinder::class.java).newInstance(Binder())
        val parcel = Parcel.obtain()
        ActionIntentParcel(sender, Intent("y"), 7, 9).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // Reading from position 0 rebuilds every field that writeToParcel wrote.
        val back = ActionIntentParcel.CREATOR.createFromParcel(parcel)
        assertEquals(sender, back.intentSender)
        assertEquals("y", back.intent?.action)
        assertEquals(7, back.requestCode)
        assertEquals(9, back.flagsValues)
        parcel.recycle()
    }

    @Test
    fun poolVersionsKeysAndSizes() {
        val pool = SynchronizedPool(1)
        assertNull(pool.acquire())
        val item = Any()
        assertTrue(pool.release(item))
        // Releasing an instance that is already pooled throws IllegalStateException rather than
        // storing it twice.
        assertTrue(runCatching { pool.release(item) }.exceptionOrNull() is IllegalStateException)
        // The pool holds one item, so a second distinct release is refused with false.
        assertFalse(pool.release(Any()))
        assertSame(item, pool.acquire())

        // Robolectric runs this test at SDK 35, and 35 is at least S (31), so isAtLeastS holds.
        assertEquals(35, SdkIntHolder.sdkInt)
        assertTrue(BuildVersions.isAtLeastS())

        assertEquals(ObjectKey("k"), ObjectKey("k"))
        // Keys compare by value and type: a String key and an Int key are never equal.
        assertNotEquals(ObjectKey("k"), ObjectKey(1))
        assertTrue(runCatching { ObjectKey(null) }.exceptionOrNull() is NullPointerException)
        val digest = MessageDigest.getInstance("SHA-256")
        ObjectKey(12).updateDiskCacheKey(digest)
        // The bytes the key feeds the digest match those of its text form, "12".
        assertTrue(digest.digest().contentEquals(MessageDigest.getInstance("SHA-256").digest("12".toByteArray())))

        assertEquals(100, SizeComputation(2, LayoutInfo(100), Spacing(8)).invoke())
        // Count 2 gives the size 100 unchanged; count 3 adds one spacing of 8.
        assertEquals(108, SizeComputation(3, LayoutInfo(100), Spacing(8)).invoke())
    }

    @Test
    fun randomAndTopics() {
        val random = sd.PlatformThreadLocalRandom()
        // javaRandom hands back this thread's ThreadLocalRandom itself.
        assertSame(ThreadLocalRandom.current(), random.javaRandom())
        // The upper bound is exclusive, so 2147418111 is the largest possible draw.
        repeat(100) { assertTrue(random.nextNonNegativeInt() in 0 until 2147418112) }

        val response = GetTopicsResponse(listOf(Topic(1L, 2L, 3)))
        val manager = object : TopicsManager() {
            override suspend fun getTopics(request: GetTopicsRequest) =
                if (request.adsSdkName == "sdk") response else GetTopicsResponse(emptyList())
        }
        val future = t1.TopicsManagerFutures(manager).getTopicsAsync(GetTopicsRequest("sdk", false))
        // The async body waits on the main looper, so the future completes only after this idle.
        ShadowLooper.idleMainLooper()
        assertTrue(future.isDone)
        // The fake answers with response only for the SDK name "sdk", which this request carries.
        assertEquals(response, future.get())
    }
}
