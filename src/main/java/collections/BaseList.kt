/*
 * A base for read-only lists, with index and range checks for subclasses to call.
 */
package collections

abstract class BaseList<out E> : AbstractList<E>() {
    companion object {
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            // The range is half-open: 0 to size passes, and so do equal ends, which make an empty
            // range. Reversed ends fail with IllegalArgumentException instead.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }
    }
}
