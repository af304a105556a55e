/*
 * Lets Java add an array's elements to a collection, returning true if the collection changed.
 */
package collections

object CollectionUtils {
    @JvmStatic
    fun <T> addAll(collection: MutableCollection<in T>, elements: Array<out T>): Boolean = collection.addAll(elements)
}
