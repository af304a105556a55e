/*
 * Exercises three traversal helpers: the descendants sequence on View, MultiSourceIterator over an
 * array, a list or a ViewGroup's children, and MultiCaseFunction, whose integer kind selects one
 * of several unrelated behaviours. The MultiCaseFunction test shares one LoaderState across its
 * calls, so its asserts depend on order: the kind-4 call changes what the kind-5 call after it
 * returns.
 */
package app.traversal

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.datastore.CorruptionResult
import app.datastore.StoreKey
import app.paging.LoadType
import app.paging.LoaderState
import app.paging.RequestState
import app.storage.CorruptionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TraversalTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A leaf view that carries only an id, which is all the traversal asserts compare.
     */
    private fun view(id: Int) = View(context).apply { this.id = id }

    @Test
    fun descendantsComeDepthFirstParentBeforeChildren() {
        val root = FrameLayout(context).apply { id = 1 }
        val group = LinearLayout(context).apply { id = 2 }
        group.addView(view(3))
        group.addView(LinearLayout(context).apply { id = 4 })
        root.addView(group)
        root.addView(view(5))
        // Pre-order: root 1, then group 2 with its children 3 and 4 before sibling 5; the empty
        // LinearLayout 4 still counts as a node.
        assertEquals(listOf(1, 2, 3, 4, 5), root.descendants.map { it.id }.toList())
        // A view that is not a group yields just itself.
        assertEquals(listOf(7), view(7).descendants.map { it.id }.toList())
    }

    @Test
    fun sourceIteratorsRules() {
        val array = MultiSourceIterator(arrayOf("a"))
        assertEquals("a", array.next())
        // Past the end, next throws rather than returning null, and hasNext stays false
        // afterwards.
        assertTrue(runCatching { array.next() }.exceptionOrNull() is NoSuchElementException)
        assertTrue(!array.hasNext())
        // Unlike the child source below, the array source rejects remove.
        assertTrue(runCatching { array.remove() }.exceptionOrNull() is UnsupportedOperationException)
        val list = MultiSourceIterator(1, listOf("x"))
        assertEquals("x", list.next())
        assertTrue(runCatching { list.next() }.exceptionOrNull() is NoSuchElementException)
        val group = LinearLayout(context)
        group.addView(view(1))
        group.addView(view(2))
        // The ViewGroup source removes the last returned child from the group itself.
        val children = MultiSourceIterator(0, group)
        children.next()
        // Removing view 1 shifts view 2 to index 0, yet the next call still returns view 2, so the
        // iterator steps its index back after a removal.
        children.remove()
        assertEquals(2, children.next().let { (it as View).id })
        assertEquals(1, group.childCount)
    }

    @Test
    fun functionKinds() {
        // VIEW_CHILDREN gives null for a view that is not a ViewGroup.
        assertNull(MultiCaseFunction.VIEW_CHILDREN.invoke(view(1)))
        assertEquals(emptyList<Any>(), MultiCaseFunction.UNIT_RESULT.invoke(null))
        val entry = mapOf(StoreKey("count") to 3).entries.first()
        // The entry's key prints as its name, indented by two spaces and joined to the value with
        // " = ".
        assertEquals("  count = 3", MultiCaseFunction.ENTRY_FORMATTER.invoke(entry))
        var ran = false
        MultiCaseFunction.RUN_FUNCTION.invoke { ran = true }
        assertTrue(ran)

        val state = LoaderState()
        state.pending.add(LoaderState.PendingLoad(LoadType.REFRESH, "r"))
        state.pending.add(LoaderState.PendingLoad(LoadType.APPEND, "a"))
        // With a REFRESH and an APPEND pending, kind 6 yields the REFRESH key alone and kind 5
        // pairs the APPEND type with its key.
        assertEquals("r", MultiCaseFunction(6).invoke(state))
        assertEquals(LoadType.APPEND to "a", MultiCaseFunction(5).invoke(state))
        // Kind 4 marks APPEND and PREPEND as REQUIRES_REFRESH; after that, kind 5 no longer yields
        // the pending APPEND.
        MultiCaseFunction(4).invoke(state)
        assertEquals(RequestState.REQUIRES_REFRESH, state.states[LoadType.APPEND.ordinal])
        assertEquals(RequestState.REQUIRES_REFRESH, state.states[LoadType.PREPEND.ordinal])
        assertNull(MultiCaseFunction(5).invoke(state))

        // SESSION_CORRUPTION turns a CorruptionException into a CorruptionResult whose value is
        // true.
        val result = MultiCaseFunction.SESSION_CORRUPTION.invoke(CorruptionException("bad")) as CorruptionResult
        assertTrue(result.value)
        assertNull(MultiCaseFunction(9).invoke(null))
    }
}
