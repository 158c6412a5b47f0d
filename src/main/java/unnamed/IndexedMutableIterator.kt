/*
 * Iterates storage reached by index through subclass hooks, keeping its own position and size;
 * remove works once per next.
 */
package unnamed

abstract class IndexedMutableIterator<T>(var size: Int) : MutableIterator<T> {
    var index = 0
    var canRemove = false
    abstract fun getElement(index: Int): T
    abstract fun removeAt(index: Int)

    final override fun hasNext(): Boolean = index < size

    final override fun next(): T {
        if (!hasNext()) {
            throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            return null as T
        }
        return getElement(index).also { index++; canRemove = true }
    }

    final override fun remove() {
        if (canRemove) {
            // The index steps back and the size shrinks, so the next call returns the element that
            // shifted into the freed slot.
            removeAt(--index)
            size--
            canRemove = false
        } else AppDialogHandler.throwIllegalStateMessage("Call next() before removing an element.")
    }
}
