/*
 * A depth-first, pre-order walk. Each value is returned first, then its non-empty child iterator
 * replaces current and the parent is pushed on stack. Exhausted iterators are popped, so hasNext
 * only has to check current.
 */
package unnamed

import java.util.ArrayList

class FlatteningIterator(var current: Iterator<Any?>, val transform: (Any?) -> Iterator<Any?>?) :
	Iterator<Any?> {

	val stack = ArrayList<Iterator<Any?>>()

	override fun hasNext() = current.hasNext()

	override fun next(): Any? {
		val value = current.next()
		val child = transform(value)?.takeIf { it.hasNext() }
		if (child != null) {
			stack += current
			current = child
		} else {
			while (!current.hasNext() && stack.isNotEmpty()) {
				current = stack.last()
				stack.removeAt(stack.lastIndex)
			}
		}
		return value
	}
}
