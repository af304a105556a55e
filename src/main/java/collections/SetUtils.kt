/*
 * Set factories: hashSetOf always builds a new HashSet, while setOf returns EmptySetObject for no
 * elements, a singleton for one, and an insertion-ordered LinkedHashSet otherwise.
 */
package collections

import java.util.Collections

open class SetUtils : SetUtilsBase() {
    companion object {
        @JvmStatic
        inline fun <T : Any> hashSetOf(vararg elements: T): HashSet<T> {
            val set = HashSet<T>(MapUtilsBase.mapCapacity(elements.size))
            CollectionUtils.addAll(set, elements)
            return set
        }

        @JvmStatic
        inline fun <T : Any> setOf(vararg elements: T): Set<T> {
            // The branch counts arguments, not distinct values, so setOf(1, 1) builds a
            // LinkedHashSet holding just 1.
            return if (elements.size > 1) {
                val set = LinkedHashSet<T>(MapUtilsBase.mapCapacity(elements.size))
                CollectionUtils.addAll(set, elements)
                set
            } else if (elements.size == 1)
                Collections.singleton(elements[0])
            else EmptySetObject
        }
    }
}
