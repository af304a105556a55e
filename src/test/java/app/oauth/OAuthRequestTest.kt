/*
 * Covers two parts of the OAuth flow. The first is how OAuthRequestBase settles its applicationId,
 * from the constructor argument or from the HostContext. The second is how ResultListener sends a
 * result back through the activity that hosts a LoginFragment. Request is a minimal subclass that
 * passes null and 0 for the other arguments, so only the id logic is exercised. Each listener
 * round attaches its fragment with commitNow, so the fragment already has an activity when
 * onResult runs.
 */
package app.oauth

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.host.HostContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import y4.ActivityResult

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OAuthRequestTest {
    private class Request(context: HostContext, applicationId: String?) :
        OAuthRequestBase(context, applicationId, null, 0)

    @Test
    fun applicationIdFallsBackToTheContextsAndMustNotBeEmpty() {
        val context = HostContext(RuntimeEnvironment.getApplication())
        /**
         * A null id falls back to the value the context supplies.
         */
        assertEquals("com.galvetro.clapping.find", Request(context, null).applicationId)
        assertEquals("123", Request(context, "123").applicationId)
        /**
         * An explicitly empty id is rejected rather than replaced by the fallback.
         */
        assertTrue(runCatching { Request(context, "") }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun resultListenerHandsTheResultToTheFragmentOrFinishesWithIt() {
        val extras = Bundle().apply { putString("k", "v") }
        // Mode 1 ignores the error; mode 0 leaves it to the fragment, which cancels.
        for ((mode, code) in listOf(1 to Activity.RESULT_OK, 0 to Activity.RESULT_CANCELED)) {
            // A fresh activity for each round, because the previous round leaves its activity
            // finishing.
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = LoginFragment()
            activity.supportFragmentManager.beginTransaction().add(fragment, "login").commitNow()
            ResultListener(fragment, mode).onResult(extras, ActivityResult("x"))
            assertTrue(activity.isFinishing)
            assertEquals(code, shadowOf(activity).resultCode)
            assertEquals("v", shadowOf(activity).resultIntent.getStringExtra("k"))
        }
        // Without an activity nothing happens.
        ResultListener(LoginFragment(), 1).onResult(extras, null)
    }
}
