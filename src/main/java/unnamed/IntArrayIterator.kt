/*
 * Iterates an IntArray, wrapping each value in UnsignedInt; reading past the end throws
 * NoSuchElementException carrying the index.
 */
package unnamed

class IntArrayIterator(private val values: IntArray) : Iterator<UnsignedInt> {
    private var index = 0

    override fun hasNext(): Boolean = index < values.size

    override fun next(): UnsignedInt {
        if (index < values.size) {
            return UnsignedInt(values[index++])
        } else {
            throw NoSuchElementException(index.toString()) // what ExceptionHelper.throwNoSuchElement throws
        }
    }
}
