/*
 * Helpers for sizing maps and building singleton maps.
 */
package collections

import java.util.Collections

open class MapUtilsBase {
    companion object {
        // Room for expectedSize entries under the default load factor of 0.75.
        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int = when {
            // A negative size is returned unchanged.
            expectedSize < 0 -> expectedSize
            // Below 3, one spare slot is added, so 2 gives 3.
            expectedSize < 3 -> expectedSize + 1
            // For example, 12 gives (int)(12 / 0.75 + 1) = 17.
            expectedSize < (1 shl 30) -> ((expectedSize / 0.75f) + 1.0f).toInt()
            else -> Int.MAX_VALUE
        }

        @JvmStatic
        fun <K, V> toSingletonMap(map: Map<out K, V>): Map<K, V> =
            with(map.entries.iterator().next()) { Collections.singletonMap(key, value) }

        @JvmStatic
        fun <K, V> singletonMap(pair: Pair<K, V>): Map<K, V> = Collections.singletonMap(pair.first, pair.second)
    }
}
