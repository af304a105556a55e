/*
 * Tests the map, set, sublist and base-collection helpers against plain Kotlin expectations.
 * letters is a six-element BaseList over a fixed list, used as the parent for the SubList range
 * checks. The self-containing collection checks the marker toString prints.
 */
package collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CollectionsTest {
    private val letters = object : BaseList<String>() {
        val items = listOf("a", "b", "c", "d", "e", "f")
        override val size get() = items.size
        override fun get(index: Int) = items[index]
    }

    @Test
    fun mapsKeepPairOrderAndLaterDuplicatesWin() {
        // Key 2 keeps its first position but takes the later value "z".
        val map = MapUtils.mapOf(2 to "x", 1 to "y", 2 to "z")
        assertEquals(listOf(2 to "z", 1 to "y"), map.toList())
        // No pairs returns the shared EmptyMapObject rather than a new map.
        assertSame(EmptyMapObject, MapUtils.mapOf<Int, String>())
        assertEquals(mapOf(1 to "a"), MapUtils.hashMapOf(1 to "b", 1 to "a"))
        with(MapUtils) {
            assertEquals(mapOf(1 to "a"), arrayListOf(1 to "a").toMap())
            assertSame(EmptyMapObject, ArrayList<Pair<Int, String>>().toMap())
            val source = java.util.HashMap(mapOf(1 to "a", 2 to "b"))
            // toMap copies, so a key added to the source afterwards does not appear in the copy.
            val copy = source.toMap()
            source[3] = "c"
            assertEquals(mapOf(1 to "a", 2 to "b"), copy)
        }
    }

    @Test
    fun setsByElementCount() {
        // Insertion order is kept, and the second 3 is dropped.
        assertEquals(listOf(3, 1, 2), SetUtils.setOf(3, 1, 3, 2).toList())
        assertEquals(setOf(5), SetUtils.setOf(5))
        assertSame(EmptySetObject, SetUtils.setOf<Int>())
        assertEquals(setOf(1, 2), SetUtils.hashSetOf(1, 2, 1))
    }

    @Test
    fun subListChecksItsOwnRange() {
        // Indices 2 until 5 of a to f, giving c, d and e.
        val sub = SubList(letters, 2, 5)
        assertEquals(listOf("c", "d", "e"), sub)
        // Index 3 lies inside the parent but is past the sublist's size of 3, so it still throws.
        assertTrue(runCatching { sub[3] }.exceptionOrNull() is IndexOutOfBoundsException)
        // End 7 exceeds the parent's size of 6.
        assertTrue(runCatching { SubList(letters, 2, 7) }.exceptionOrNull() is IndexOutOfBoundsException)
        // A start after the end is an argument error, not an index error.
        assertTrue(runCatching { SubList(letters, 3, 2) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun collectionThatHoldsItselfPrintsAMarker() {
        val items = ArrayList<Any?>()
        val collection = object : BaseCollection<Any?>() {
            override val size get() = items.size
            override fun iterator() = items.iterator()
        }
        items.add(1)
        items.add(collection)
        // The self-reference prints as a marker, so toString does not recurse into itself.
        assertEquals("[1, (this Collection)]", collection.toString())
    }
}
