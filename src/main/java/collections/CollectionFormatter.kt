/*
 * Formats one element for a collection's string form and writes "(this Collection)" for the
 * collection itself, so its toString does not recurse forever.
 */
package collections

import kotlin.jvm.internal.Lambda

internal class CollectionFormatter(val collection: BaseCollection<*>) :
    Lambda<CharSequence>(
        1
    ),
    Function1<Any?, CharSequence> {
    override fun invoke(e: Any?): CharSequence {
        return if (e === collection) "(this Collection)" else e.toString()
    }
}
