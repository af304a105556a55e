/*
 * Drives ClickListener through its numeric kinds, building one listener per click for a given kind
 * and target and calling onClick with a null view. Callbacks append to the shared calls list, so
 * the order asserts rely on each test triggering them in sequence. JUnit makes a new instance for
 * each test method, so every test starts with an empty list. Input implements both ClearableInput
 * and PasswordToggle, so one fake serves the clear kind and the password kind.
 */
package app.oauth

import adapter.FileViewHolder
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import app.common.ActionDialog
import app.input.ClearableInput
import app.input.PasswordToggle
import app.input.ToggleHandler
import com.galvetro.clapping.find.R
import com.github.sydeno.view.SquareCardView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.datepicker.l_2
import com.google.android.material.textview.MaterialTextView
import databinding.ItemLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClickListenerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()

    /**
     * Returns the thrown exception instead of failing the test, so a test can assert side effects
     * that happened before a throw and still check the exception's type; null means the click
     * completed.
     */
    private fun click(kind: Int, target: Any) = runCatching { ClickListener(kind, target).onClick(null) }.exceptionOrNull()

    /**
     * editText may be null to reach the no-input branch; refreshState is the only hook the
     * listener calls back into, so the calls list counts how many clicks reached it.
     */
    private inner class Input(override val editText: EditText?) : ClearableInput, PasswordToggle {
        override fun refreshState() { calls += "refresh" }
    }

    @Test
    fun kindsCallTheirTargetAndAWrongTargetThrows() {
        val dialog = DialogHost(context)
        dialog.setOnCancelListener { calls += "cancel" }
        click(0, dialog)
        // Idling the main looper runs anything kind 0 posted rather than called directly, so
        // "cancel" is in the list before the later kinds add theirs.
        shadowOf(Looper.getMainLooper()).idle()
        click(1, object : ActionDialog { override fun onActionClicked() { calls += "action" } })
        click(7, object : ToggleHandler { override fun toggle() { calls += "toggle" } })
        // Kind 5 always ends in a NullPointerException after a0().
        val error = click(5, object : l_2 { override fun a0() { calls += "a0" } })
        assertEquals(listOf("cancel", "action", "toggle", "a0"), calls)
        assertTrue(error is NullPointerException)
        // Kind 1 casts its target to the type it expects, so the dialog from kind 0 fails the cast
        // instead of being ignored.
        assertTrue(click(1, dialog) is ClassCastException)
    }

    @Test
    fun clearKindEmptiesTheInputOnlyWhenThereIsOne() {
        val field = EditText(context).apply { setText("abc") }
        click(6, Input(field))
        assertEquals("", field.text.toString())
        // With a null editText the click must still complete; across both clicks the list is
        // expected to hold a single refresh.
        click(6, Input(null))
        assertEquals(listOf("refresh"), calls)
    }

    @Test
    fun passwordKindTogglesMaskingAndKeepsTheCaret() {
        // The caret sits at 3 of 6 characters, so a reset to either end would show up in
        // selectionEnd.
        val field = EditText(context).apply { setText("secret"); setSelection(3) }
        click(8, Input(field))
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        assertEquals(3, field.selectionEnd)
        click(8, Input(field))
        assertNull(field.transformationMethod)
        assertEquals(3, field.selectionEnd)
        click(8, Input(null))
        assertEquals(listOf("refresh", "refresh"), calls)
    }

    @Test
    fun fileKindPassesTheHoldersPosition() {
        // Material views check their theme when they are constructed, so they are built on a
        // context wrapped with R.style.AppTheme rather than on the bare application.
        val c = ContextThemeWrapper(context, R.style.AppTheme)
        // Each view the binding holds is created standalone and is never attached to a
        // RecyclerView.
        val binding = ItemLayoutBinding(
            FrameLayout(c), SquareCardView(c, Robolectric.buildAttributeSet().build()), MaterialCardView(c),
            MaterialCardView(c), FrameLayout(c), AppCompatImageView(c), AppCompatImageView(c), AppCompatImageView(c),
            AppCompatImageView(c), MaterialTextView(c), MaterialTextView(c), MaterialTextView(c)
        )
        val positions = mutableListOf<Int>()
        // The holder was never bound by an adapter, so its position is RecyclerView.NO_POSITION,
        // and the lambda passed first is expected to receive exactly that value once.
        click(4, FileViewHolder({ positions += it }, binding, 0, 1f, 1))
        assertEquals(listOf(RecyclerView.NO_POSITION), positions)
    }
}
