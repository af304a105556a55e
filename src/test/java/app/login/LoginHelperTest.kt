/*
 * Robolectric tests of LoginHelper. They cover worker choice by type, the version comparison each
 * type applies and the log bundle layout. They also cover access and ID tokens built from result
 * bundles, result codes and error text, id lookups, and launching intents with their callbacks.
 * Callbacks are recorded in one list so each test can assert their order.
 */
package app.login

import a3.ExecutorWorker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ads.ItemEvent
import h6.ThemeMode
import m7.DefaultWorker
import o7.Worker
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import w8.Provider
import y4.AccessTokenSource
import y4.ActivityResult
import z7.Callback
import z7.Listener
import z7.OverlayData
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun getPicksTheWorkerByTypeAndOutOfRangeTypesFallBackToZero() {
        // Type 18 gives a new ExecutorWorker on every get.
        val executors = LoginHelper(18)
        assertTrue(executors.get() is ExecutorWorker)
        assertNotSame(executors.get(), executors.get())
        // Type 19 with one argument still picks the shared DefaultWorker.
        assertSame(DefaultWorker.instance, LoginHelper(19).get())
        assertTrue(LoginHelper().get() is Worker)
        assertEquals(5, LoginHelper(5, 1).type)
        // With the second argument, 5 is kept but 19 drops to type 0.
        assertEquals(0, LoginHelper(19, 1).type)
    }

    // Remote answers remoteTrue when read with true and remoteFalse with false; reads are counted.
    private class Versions(val local: Int, val remoteTrue: Int, val remoteFalse: Int) : Provider {
        /**
         * Counts local reads so a test can show that a type never asks for the local version.
         */
        var localReads = 0
        override fun getLocalVersion(context: Context, key: String): Int = local.also { localReads++ }
        override fun getRemoteVersion(context: Context, key: String, flag: Boolean) =
            if (flag) remoteTrue else remoteFalse
    }

    private fun pick(type: Int, versions: Versions) =
        LoginHelper(type).evaluateStatus(context, "m", versions).let {
            // Selection is 1 when remote is chosen, -1 for local and 0 when neither is chosen.
            Triple(it.localVersion, it.remoteVersion, it.selection)
        }

    @Test
    fun evaluateStatusFollowsEachTypesRule() {
        // 26: remote (read with true) first; local only when remote is 0.
        assertEquals(Triple(0, 4, 1), pick(26, Versions(2, 4, 9)))
        // Remote 0 falls back to local 2, giving selection -1.
        assertEquals(Triple(2, 0, -1), pick(26, Versions(2, 0, 9)))
        // 27: remote only, read with false; local never read.
        val remoteOnly = Versions(2, 9, 0)
        // Remote read with false is 0, so selection is 0.
        assertEquals(Triple(0, 0, 0), pick(27, remoteOnly))
        assertEquals(0, remoteOnly.localReads)
        assertEquals(Triple(0, 3, 1), pick(27, Versions(2, 9, 3)))
        // 28: remote read with true only without a local version; local wins ties.
        assertEquals(Triple(3, 3, -1), pick(28, Versions(3, 9, 3)))
        // Local 0 counts as absent, so remote is read with true, giving 9.
        assertEquals(Triple(0, 9, 1), pick(28, Versions(0, 9, 3)))
        // Other types: as 28, but remote wins ties.
        assertEquals(Triple(3, 3, 1), pick(23, Versions(3, 9, 3)))
        // Local 3 ties remote 3 and remote wins (1); here local 4 beats remote 3 outright (-1).
        assertEquals(Triple(4, 3, -1), pick(23, Versions(4, 9, 3)))
    }

    @Test
    fun logBundleStartsWithEmptyParts() {
        val bundle = LoginHelper.createLogBundle("id")
        assertEquals("id", bundle.getString("0_auth_logger_id"))
        assertTrue(bundle.getLong("1_timestamp_ms") > 0)
        // Every part after the id and timestamp starts as the empty string, not absent.
        for (key in listOf("2_result", "3_method", "4_error_code", "5_error_message", "6_extras")) {
            assertEquals("", bundle.getString(key))
        }
    }

    @Test
    fun accessTokenNeedsTokenAndUserIdAndReadsEpochSeconds() {
        val bundle = Bundle().apply {
            putString("com.facebook.platform.extra.ACCESS_TOKEN", "tok")
            putLong("com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH", 1000L)
            putLong("com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME", 0L)
        }
        // A token without USER_ID gives null.
        assertNull(LoginHelper.createAccessToken(bundle, "app"))
        bundle.putString("com.facebook.platform.extra.USER_ID", "7")
        val token = LoginHelper.createAccessToken(bundle, "app")!!
        assertEquals("7", token.userId)
        // Expiry is given in epoch seconds: 1000 s becomes Date(1_000_000) in milliseconds.
        assertEquals(Date(1_000_000L), token.expires)
        // 0 means no expiry.
        assertEquals(Date(Long.MAX_VALUE), token.dataAccessExpirationTime)
        bundle.putString("com.facebook.platform.extra.ACCESS_TOKEN", "")
        // An empty token string gives null, like a missing one.
        assertNull(LoginHelper.createAccessToken(bundle, "app"))
    }

    private fun fromResult(bundle: Bundle) =
        LoginHelper.createTokenFromResult(listOf("asked"), bundle, AccessTokenSource.FACEBOOK_APPLICATION_SERVICE, "app")

    @Test
    fun tokenFromResultTakesTheUserIdFromTheSignedRequest() {
        val bundle = Bundle().apply {
            putString("access_token", "tok")
            putString("signed_request", "sig.eyJ1c2VyX2lkIjoiNDIifQ")
            putString("granted_scopes", "email,public_profile")
            putString("denied_scopes", "")
            putString("expired_scopes", "a")
        }
        val token = fromResult(bundle)!!
        // The user id comes from the signed_request payload, not from a plain bundle field.
        assertEquals("42", token.userId)
        // granted_scopes is split on commas.
        assertEquals(listOf("email", "public_profile"), token.permissions)
        // An empty denied_scopes gives null, not an empty list.
        assertNull(token.declinedPermissions)
        assertEquals(listOf("a"), token.expiredPermissions)
        bundle.putString("granted_scopes", "")
        // With no granted scopes, the permissions that were asked for are used instead.
        assertEquals(listOf("asked"), fromResult(bundle)!!.permissions)

        for (signed in listOf("a.eyJ1c2VyX2lkIjoiNDIifQ.b", "sig.e30", null)) {
            bundle.putString("signed_request", signed)
            assertTrue(runCatching { fromResult(bundle) }.exceptionOrNull() is ActivityResult)
        }
        // An empty or missing token gives null before signed_request is checked.
        bundle.putString("access_token", "")
        assertNull(fromResult(bundle))
        bundle.remove("access_token")
        assertNull(fromResult(bundle))
    }

    @Test
    fun idTokenNeedsBothPartsAndWrapsConstructorFailures() {
        val bundle = Bundle()
        // Without id_token the result is null.
        assertNull(LoginHelper.createIdToken("nonce", bundle))
        bundle.putString("id_token", "h.c.s")
        // An empty nonce also gives null.
        assertNull(LoginHelper.createIdToken("", bundle))
        assertEquals("h.c.s", LoginHelper.createIdToken("nonce", bundle)!!.token)
        bundle.putString("id_token", "bad")
        val error = runCatching { LoginHelper.createIdToken("nonce", bundle) }.exceptionOrNull()
        // A malformed token's IllegalArgumentException arrives as the cause of an ActivityResult.
        assertTrue(error is ActivityResult && error.cause is IllegalArgumentException)
    }

    @Test
    fun resultsCarryTheirCodeAndErrorPartsAreJoined() {
        assertEquals(ResultCode.CANCEL, LoginHelper.cancelResult(null, "why").code)
        assertEquals(ResultCode.SUCCESS, LoginHelper.successResult(null, null, null).code)
        val error = LoginHelper.errorResult(null, "denied", "timeout", "4")
        assertEquals(ResultCode.ERROR, error.code)
        // Message and reason are joined with ": "; the code passes through as given.
        assertEquals("denied: timeout", error.errorMessage)
        assertEquals("4", error.errorCode)
        // All-null parts give an empty message, not "null".
        assertEquals("", LoginHelper.errorResult(null, null, null, null).errorMessage)
    }

    @Test
    fun lookupsByIdAndE2eId() {
        assertEquals(ItemEvent.ENGLISH, LoginHelper.findLanguageById(ItemEvent.ENGLISH.id))
        // An unknown language id gives null.
        assertNull(LoginHelper.findLanguageById(-1))
        assertEquals(ThemeMode.DARK, LoginHelper.findThemeModeById(ThemeMode.DARK.id))
        // An unknown theme id gives NONE instead of null.
        assertEquals(ThemeMode.NONE, LoginHelper.findThemeModeById(-1))
        val before = System.currentTimeMillis()
        // The e2e id is JSON whose init field is an epoch-millisecond time taken while it is
        // built.
        assertTrue(JSONObject(LoginHelper.buildE2eId()).getLong("init") >= before)
    }

    private class Heard : Callback, Listener {
        /**
         * One list serves both interfaces, so assertions see launch events and results in the
         * order they arrived.
         */
        val events = mutableListOf<Any>()
        override fun onLaunched() { events += "launched" }
        override fun onUriLaunchResult(code: Int) { events += code }
        override fun onLaunchResult(success: Boolean) { events += success }
    }

    /**
     * Lazy, so only tests that launch something build the activity.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun launch(data: OverlayData?, heard: Heard = Heard()) =
        LoginHelper.launchOverlayIntent(activity, data, heard, heard)

    @Test
    fun overlayIntentIsBuiltFromItsData() {
        val app = shadowOf(activity)
        assertFalse(launch(null))
        // A package alone is not enough to launch.
        assertFalse(launch(OverlayData(packageName = "com.a")))
        // This partial data launches nothing either.
        assertFalse(launch(OverlayData(url = "https://a.test", componentName = "com.a")))
        // None of the refused calls started an activity.
        assertNull(app.nextStartedActivity)

        val heard = Heard()
        assertTrue(launch(OverlayData("https://a.test/x", "text/html", "com.a", "com.a/com.a.ui.Main", "zz"), heard))
        val started = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://a.test/x", started.dataString)
        assertEquals("text/html", started.type)
        assertEquals("com.a", started.`package`)
        // The component's class name is the part after the slash.
        assertEquals("com.a.ui.Main", started.component!!.className)
        // No launch flags are added.
        assertEquals(0, started.flags)
        // The launch event comes first, then onLaunchResult(true).
        assertEquals(listOf<Any>("launched", true), heard.events)

        // A ready-made intent is launched as it is; launchAsUri launches its data URI.
        val ready = Intent("my.ACTION")
        assertTrue(launch(OverlayData(url = "ignored", intent = ready)))
        // The given intent itself is started, not a copy.
        assertSame(ready, app.nextStartedActivity)
        val uriHeard = Heard()
        assertTrue(launch(OverlayData(intent = Intent("x").setData(android.net.Uri.parse("https://b.test")), launchAsUri = true), uriHeard))
        assertEquals("https://b.test", app.nextStartedActivity.dataString)
        // The URI launch reports code 5 through onUriLaunchResult.
        assertEquals(listOf<Any>("launched", 5), uriHeard.events)
    }

    @Test
    fun launchIntentReportsAMissingActivity() {
        // From here Robolectric throws ActivityNotFoundException for intents that no activity
        // resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val heard = Heard()
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("nothing://here"))
        assertFalse(LoginHelper.launchIntent(activity, intent, heard, heard, false))
        assertFalse(LoginHelper.launchIntent(activity, intent, heard, heard, true))
        // The plain launch reports false; the URI launch reports code 6.
        assertEquals(listOf<Any>(false, 6), heard.events)
    }
}
