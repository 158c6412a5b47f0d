/*
 * Iterates parent.source lazily, applying parent.transform to each element as next is called.
 */
package unnamed

class MappingIterator(private val parent: MappedIterable): Iterator<Any> {
    private val iterator = parent.source.iterator()

    override fun hasNext() = iterator.hasNext()

    override fun next(): Any {
        return parent.transform(iterator.next())
    }
}
