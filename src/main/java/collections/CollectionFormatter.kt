package collections

import functions.ArityLambda

internal class CollectionFormatter(val collection: BaseCollection<*>) :
    ArityLambda(
        1
    ),
    Function1<Any?, CharSequence> {
    override fun invoke(e: Any?): CharSequence {
        // The identity check stops a collection that contains itself from recursing endlessly.
        return if (e === collection) "(this Collection)" else e.toString()
    }
}
