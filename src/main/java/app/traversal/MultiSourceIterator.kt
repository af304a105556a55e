/*
 * Iterates over a ViewGroup's children, a List or an array with one index counter, with the kind
 * fixed at construction.
 */
package app.traversal

import android.view.ViewGroup
import java.util.NoSuchElementException

/**
 * Kind 0 walks a ViewGroup's children, kind 1 a List, and any other kind an array.
 */
open class MultiSourceIterator(
    private val kind: Int,
    private val source: Any?, // Can be ViewGroup, array, or List
) : MutableIterator<Any?> {

    private var position = 0

    /**
     * A shortcut for arrays, since any kind other than 0 and 1 is treated as an array.
     */
    constructor(array: Array<*>) : this(
        kind = 2,
        source = array
    )

    final override fun hasNext(): Boolean {
        return when (kind) {
            0 -> position < (source as ViewGroup).childCount
            1 -> position < (source as List<*>).size
            else -> position < (source as Array<*>).size
        }
    }

    final override fun next(): Any? {
        return when (kind) {
            // getChildAt gives null past the end, and that is turned into
            // IndexOutOfBoundsException, not NoSuchElementException.
            0 -> (source as ViewGroup).getChildAt(position++) ?: throw IndexOutOfBoundsException()
            1 -> {
                if (!hasNext()) throw NoSuchElementException()
                (source as List<*>)[position++]
            }
            else ->
                try {
                    (source as Array<*>)[position++]
                } catch (error: ArrayIndexOutOfBoundsException) {
                    // Undoes the increment, so a failed call leaves position where it was.
                    position--
                    throw NoSuchElementException(error.message)
                }
        }
    }

    final override fun remove() {
        when (kind) {
            // Removes the child last returned and steps position back, so the child that slides
            // into its slot is not skipped. After returning index 2 (position 3), index 2 is
            // removed and position becomes 2.
            0 -> (source as ViewGroup).removeViewAt(--position)
            1 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

}
