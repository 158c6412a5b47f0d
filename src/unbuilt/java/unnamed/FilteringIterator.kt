/*
 * Lazily yields the items of a sequence whose predicate result equals sendWhen, looking ahead by
 * one matching item.
 */
package unnamed

class FilteringIterator<T : Any>(
    private val source: FilteredSequence<T>,
) : Iterator<T> {
    private val iterator = source.sequence.iterator()
    private var nextItem: T? = null
    /**
     * -1 means no look-ahead has run yet, 1 means nextItem holds a match, and 0 means the source
     * is exhausted.
     */
    private var state = -1

    private fun findNext() {
        while (iterator.hasNext()) {
            val item = iterator.next()
            if ((source.predicate(item) == source.sendWhen)) {
                nextItem = item
                state = 1
                return
            }
        }
        state = 0
    }

    override fun hasNext(): Boolean {
        if (state == -1) {
            findNext()
        }
        return state == 1
    }

    override fun next(): T {
        if (state == -1) {
            findNext()
        }
        if (state == 0) Assertions.throwNoSuchElement()
        val itemToReturn = nextItem
        nextItem = null
        // Resetting to -1 makes the next call search again.
        state = -1
        return itemToReturn as T
    }
}
