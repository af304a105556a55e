package cd

object ListUtils {
    // Index of the last element, or -1 for an empty list.
    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.size - 1
}
