/*
 * Prints as [a, b], with each element passed through CollectionFormatter.
 */
package collections

abstract class BaseCollection<out E> : AbstractCollection<E>() {
    override fun toString(): String = joinToString(", ", "[", "]", transform = CollectionFormatter(this))
}
