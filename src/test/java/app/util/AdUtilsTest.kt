/*
 * Checks a set of unrelated helpers gathered in AdUtils: writing and parsing sync-frame headers,
 * UTF-8 decoding, look-ahead mode choice, coroutine context folding, undispatched completion
 * tracking, done futures and placeholders, and pooling-container tags on a view tree. The tests
 * share no state and each builds its own inputs. bytes and fails are the two shared helpers: one
 * builds byte arrays from int literals and the other turns a thrown exception into a return value.
 */
package app.util

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bumptech.glide.AppUtils
import com.galvetro.clapping.find.R
import com.google.android.gms.internal.ads.md1
import com.google.android.gms.internal.ads.xs0
import com.google.android.gms.internal.ads.y0_2
import coroutines.UndispatchedCoroutine
import coroutines.UndispatchedMarker
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import pooling.PoolingContainerListenerHolder
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdUtilsTest {
    /**
     * Each Int is truncated with toByte, so 0xAC becomes the signed byte -84 and literals above
     * 0x7F need no casts.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    /**
     * Returns the exception the block throws, or null if it completes.
     */
    private fun fails(block: () -> Unit): Throwable? = runCatching(block).exceptionOrNull()

    @Test
    fun syncFrameHeaderWrittenThenParsedBack() {
        val header = xs0()
        // Only the first seven bytes of the buffer the write fills are compared.
        AdUtils.writeSampleHeader(70000, header)
        assertEquals(bytes(0xAC, 0x40, 0xFF, 0xFF, 0x01, 0x11, 0x70).toList(), header.a.take(7))
        // Version 0, sequence counter 6, no wait frames, 48 kHz, frame rate index 3.
        val info = AdUtils.parseSyncFrameInfo(y0_2(header.a.copyOf(7) + bytes(0x00, 0x64, 0xC0)))
        assertEquals(48000, info.sampleRate)
        // The parser reports seven more than the 70000 passed to writeSampleHeader.
        assertEquals(70007, info.frameSize)
        assertEquals(1602, info.sampleCount)
        // Short header with sync word 44097 (CRC): 1000 + 4 + 2; at 44.1 kHz only index 13 counts.
        val short = AdUtils.parseSyncFrameInfo(y0_2(bytes(0xAC, 0x41, 0x03, 0xE8, 0x00, 0x03, 0x40)))
        assertEquals(44100, short.sampleRate)
        assertEquals(1006, short.frameSize)
        assertEquals(2048, short.sampleCount)
    }

    @Test
    fun utf8BytesDecodedAndInvalidSequencesRejected() {
        // Two chars so the four-byte case, which writes a surrogate pair, fits; the three-byte
        // case fills only cs[0].
        val cs = CharArray(2)
        AdUtils.decodeUtf8ThreeByte(0xE2.toByte(), 0x82.toByte(), 0xAC.toByte(), cs, 0)
        assertEquals('\u20AC', cs[0])
        // F0 9F 98 80 is U+1F600, above U+FFFF, so it is written as the pair D83D DE00 into cs[0]
        // and cs[1], overwriting the euro sign.
        AdUtils.decodeUtf8FourByte(0xF0.toByte(), 0x9F.toByte(), 0x98.toByte(), 0x80.toByte(), cs, 0)
        assertEquals("\uD83D\uDE00", String(cs))
        // Overlong, surrogate, above U+10FFFF, and a missing trailing byte.
        assertTrue(fails { AdUtils.decodeUtf8ThreeByte(0xE0.toByte(), 0x80.toByte(), 0x80.toByte(), cs, 0) } is md1)
        assertTrue(fails { AdUtils.decodeUtf8ThreeByte(0xED.toByte(), 0xA0.toByte(), 0x80.toByte(), cs, 0) } is md1)
        assertTrue(fails { AdUtils.decodeUtf8FourByte(0xF0.toByte(), 0x8F.toByte(), 0x80.toByte(), 0x80.toByte(), cs, 0) } is md1)
        assertTrue(fails { AdUtils.decodeUtf8FourByte(0xF4.toByte(), 0x90.toByte(), 0x80.toByte(), 0x80.toByte(), cs, 0) } is md1)
        assertTrue(fails { AdUtils.decodeUtf8ThreeByte(0xE2.toByte(), 0x82.toByte(), 0x41, cs, 0) } is md1)
        // 0xBF matches the 10xxxxxx continuation pattern and 0xC0 does not.
        assertFalse(AdUtils.isNotTrailingByte(0xBF.toByte()))
        assertTrue(AdUtils.isNotTrailingByte(0xC0.toByte()))
        // The message shows the character and then its code as four lowercase hex digits.
        assertEquals("Illegal character: é (0x00e9)", fails { AdUtils.throwIllegalChar('é') }?.message)
    }

    @Test
    fun lookAheadPicksTheCheapestMode() {
        val tied = ByteArray(6)
        // The ceilings are 2, 2, 1, 3, 2, 4, so the minimum is 1, reached only at index 2, which
        // is the one flag set in tied.
        assertEquals(1, AdUtils.findMinCeil(floatArrayOf(1.5f, 2f, 0.2f, 3f, 1.1f, 4f), IntArray(6), tied))
        assertEquals(listOf<Byte>(0, 0, 1, 0, 0, 0), tied.toList())
        // Digits cost half a unit in mode 0, so it wins after four of them.
        assertEquals(0, AdUtils.lookAheadTest("12345678", 0, 0))
        // With the start already at the end of "AB", the result equals the mode passed in.
        assertEquals(4, AdUtils.lookAheadTest("AB", 2, 4))
    }

    /**
     * Records each copy and merge in its string, so the asserts can tell which path foldCopies
     * took: copyForChild appends "+copy" and mergeForChild joins both values.
     */
    private class Tag(val v: String) : CopyableThreadContextElement<Unit> {
        companion object Key : CoroutineContext.Key<Tag>

        override val key get() = Key
        override fun copyForChild() = Tag("$v+copy")
        override fun mergeForChild(overwritingElement: CoroutineContext.Element) =
            Tag("$v+${(overwritingElement as Tag).v}")
        override fun updateThreadContext(context: CoroutineContext) = Unit
        override fun restoreThreadContext(context: CoroutineContext, oldState: Unit) = Unit
    }

    @Test
    fun contextsFoldCopyableElements() {
        // CoroutineName is not copyable, so the added context simply overrides, and "b" replaces
        // "a".
        val plain = AdUtils.foldCopies(CoroutineName("a"), CoroutineName("b"), true)
        assertEquals("b", plain[CoroutineName]?.name)
        assertEquals("a+copy", AdUtils.foldCopies(Tag("a"), EmptyCoroutineContext, true)[Tag]?.v)
        // With the flag false, the element passes through without copyForChild.
        assertEquals("a", AdUtils.foldCopies(Tag("a"), EmptyCoroutineContext, false)[Tag]?.v)
        // When both sides hold a Tag, the added one is merged into the original rather than the
        // original being copied.
        assertEquals("a+b", AdUtils.foldCopies(Tag("a"), Tag("b"), true)[Tag]?.v)
        // A Tag present only in the added context is still copied for the child.
        assertEquals("b+copy", AdUtils.foldCopies(CoroutineName("n"), Tag("b"), true)[Tag]?.v)
        val scope = CoroutineScope(CoroutineName("s"))
        // With no dispatcher in either the scope or the argument, newCoroutineContext adds
        // Dispatchers.Default; an explicit dispatcher wins.
        assertSame(Dispatchers.Default, AdUtils.newCoroutineContext(scope, EmptyCoroutineContext)[kotlin.coroutines.ContinuationInterceptor])
        assertSame(Dispatchers.IO, AdUtils.newCoroutineContext(scope, Dispatchers.IO)[kotlin.coroutines.ContinuationInterceptor])
    }

    @Test
    fun undispatchedCompletionIsTheFirstUndispatchedCaller() {
        // Its callerFrame is null, so a walk up the frames stops here.
        val undispatched = object : UndispatchedCoroutine() {
            override val callerFrame: CoroutineStackFrame? = null
            override fun getStackTraceElement(): StackTraceElement? = null
        }
        val frame = object : Continuation<Unit>, CoroutineStackFrame {
            override val context: CoroutineContext = EmptyCoroutineContext
            override fun resumeWith(result: Result<Unit>) = Unit
            override val callerFrame: CoroutineStackFrame = undispatched
            override fun getStackTraceElement(): StackTraceElement? = null
        }
        // Without UndispatchedMarker in the context, no frame walk happens and the result is null.
        assertNull(AdUtils.updateUndispatchedCompletion(frame, EmptyCoroutineContext, "old"))
        // With the marker, the walk from frame reaches its caller, the undispatched coroutine, and
        // stores the context paired with the old state on it.
        assertSame(undispatched, AdUtils.updateUndispatchedCompletion(frame, UndispatchedMarker, "old"))
        assertEquals(UndispatchedMarker to "old", undispatched.threadStateToRecover)
    }

    @Test
    fun futuresPlaceholdersAndLists() {
        val pending = CompletableFuture<String>()
        // A future that is not yet done fails at once instead of blocking.
        assertTrue(fails { AdUtils.getDoneUninterruptibly(pending) }!!.message!!.startsWith("Future was expected to be done: "))
        AdUtils.getDoneUninterruptibly(CompletableFuture.completedFuture("x"))
        pending.completeExceptionally(RuntimeException("boom"))
        // A failed future surfaces as ExecutionException rather than as the RuntimeException it
        // failed with.
        assertTrue(fails { AdUtils.getDoneUninterruptibly(pending) } is ExecutionException)
        assertTrue(AdUtils.isPlaceholder(AppUtils.CLOSED))
        // AppUtils.CLOSED counts as a placeholder, and unboxState refuses it.
        assertEquals("Does not contain segment", fails { AdUtils.unboxState(AppUtils.CLOSED) }?.message)
        // Size 0 returns the shared empty list, and a requested size of 3 still yields an empty
        // list.
        assertSame(java.util.Collections.emptyList<Any>(), AdUtils.newList(0))
        assertTrue(AdUtils.newList(3).isEmpty())
    }

    @Test
    fun markPoolingContainersTagsEveryViewOnce() {
        val context = RuntimeEnvironment.getApplication()
        val root = FrameLayout(context)
        val group = LinearLayout(context)
        val leaf = View(context)
        group.addView(leaf)
        root.addView(group)
        AdUtils.markPoolingContainers(root)
        val holder = leaf.getTag(R.id.pooling_container_listener_holder_tag)
        assertNotNull(root.getTag(R.id.pooling_container_listener_holder_tag))
        assertTrue(holder is PoolingContainerListenerHolder)
        // A second pass keeps the holder already stored on the leaf instead of replacing it.
        AdUtils.markPoolingContainers(root)
        assertSame(holder, leaf.getTag(R.id.pooling_container_listener_holder_tag))
    }
}
