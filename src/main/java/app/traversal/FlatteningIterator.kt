/*
 * Turns a tree into one depth-first, pre-order stream of nodes. MultiCaseFunction.VIEW_CHILDREN
 * finds each node's children, and a stack of parent iterators lets traversal resume after a
 * subtree ends.
 */
package app.traversal

class FlatteningIterator(
    private var current: Iterator<Any?>,
) : MutableIterator<Any?> {

    private val stack = ArrayList<Iterator<Any?>>()

    override fun hasNext(): Boolean {
        return current.hasNext()
    }

    override fun next(): Any? {
        val view = current.next()
        val children = MultiCaseFunction.VIEW_CHILDREN.invoke(view) as Iterator<Any?>?
        if (children?.hasNext() == true) {
            this.stack.add(current)
            current = children
        } else {
            // Climb back up until an iterator with remaining items is found
            while (!current.hasNext() && stack.any()) {
                current = stack.last()
                stack.removeLast()
            }
        }

        return view
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

}
