/*
 * A view of list from offset up to toIndex; nothing is copied, so every read goes to the backing
 * list.
 */
package collections

class SubList<T : Any?>(val list: BaseList<T>, val offset: Int, toIndex: Int) :
    BaseList<T>(), RandomAccess {
    val length: Int

    init {
        BaseList.checkRange(offset, toIndex, list.size)
        length = toIndex - offset
    }

    override val size: Int
        get() = length

    override operator fun get(index: Int): T {
        BaseList.checkIndex(index, length)
        // The index is checked against length first and then shifted, so with offset 3, index 0
        // reads list[3].
        return list[offset + index]
    }
}
