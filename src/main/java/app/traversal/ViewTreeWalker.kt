/*
 * Lazily lists a view followed by all its descendants in depth-first pre-order, and a plain View
 * yields only itself.
 */
package app.traversal

import android.view.View
import android.view.ViewGroup

val View.descendants: Sequence<View>
    get() = sequence {
        yield(this@descendants)
        val view = this@descendants
        if (view is ViewGroup) {
            val source = MultiSourceIterator(0, view)
            val sourceIterator = FlatteningIterator(source)
            // FlatteningIterator yields Any?, but the child lookup only descends into ViewGroups,
            // so every item is a View.
            @Suppress("UNCHECKED_CAST")
            yieldAll(sourceIterator as Iterator<View>)
        }
    }
