/*
 * Companion factories and converters that pick the smallest map form for the input: a shared empty
 * map for no entries, a singleton map for one, and an insertion-ordered LinkedHashMap for more.
 * hashMapOf is the exception and always returns a new HashMap. Capacities come from
 * MapUtilsBase.mapCapacity, so the table is sized for the number of entries.
 */
package collections

import java.util.AbstractMap

open class MapUtils : MapUtilsBase() {
    companion object {
        @JvmStatic
        fun <K : Any, V : Any> emptyMap(): Map<K, V> {
            // The cast cannot fail at use because the empty map never yields a key or value.
            @Suppress("UNCHECKED_CAST")
            return EmptyMapObject as Map<K, V>
        }

        @JvmStatic
        inline fun <K : Any, V : Any> hashMapOf(vararg pairs: Pair<K, V>): HashMap<K, V> {
            return HashMap<K, V>(MapUtilsBase.mapCapacity(pairs.size)).apply { putAllPairs(pairs) }
        }

        @JvmStatic
        inline fun <K : Any, V : Any> mapOf(vararg pairs: Pair<K, V>): Map<K, V> {
            // With no pairs the shared empty map is returned rather than a new mutable map.
            return if (pairs.size > 0) LinkedHashMap<K, V>(MapUtilsBase.mapCapacity(pairs.size)).apply {
                putAllPairs(pairs)
            } else emptyMap()
        }

        @JvmStatic
        fun <K : Any, V : Any> HashMap<in K, in V>.putAllPairs(pairs: Array<out Pair<K, V>>) {
            // A later duplicate key overwrites the earlier value: ("a", 1) then ("a", 2) leaves
            // a=2.
            for ((key, value) in pairs) {
                put(key, value)
            }
        }

        @JvmStatic
        fun <K : Any, V : Any> AbstractMap<out K, V>.toMap(): Map<K, V> {
            // Size picks the form: 0 gives the shared empty map, 1 gives a singleton map, more
            // gives a LinkedHashMap copy.
            return when (size) {
                0 -> emptyMap()
                1 -> MapUtilsBase.toSingletonMap(this)
                else -> copyToLinkedMap()
            }
        }

        @JvmStatic
        fun <K : Any, V : Any> ArrayList<Pair<K, V>>.toMap(): Map<K, V> {
            return when (size) {
                0 -> emptyMap()
                1 -> MapUtilsBase.singletonMap(this[0])
                else -> {
                    val map = LinkedHashMap<K, V>(MapUtilsBase.mapCapacity(this.size))
                    this.toMap(map)
                    map
                }
            }
        }

        @JvmStatic
        fun <K : Any, V : Any> ArrayList<Pair<K, V>>.toMap(
            destination: LinkedHashMap<in K, in V>
        ) {
            for ((key, value) in this) {
                destination.put(key, value)
            }
        }

        @JvmStatic
        fun <K : Any, V : Any> Map<out K, V>.copyToLinkedMap(): LinkedHashMap<K, V> {
            // The copy constructor keeps the source's iteration order, and later changes to the
            // source do not affect the copy.
            return LinkedHashMap(this)
        }
    }
}
