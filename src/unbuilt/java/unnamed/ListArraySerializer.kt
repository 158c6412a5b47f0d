/*
 * Serializes an Array of nullable elements through an ArrayList builder, passing each element to
 * the given ValueSerializer. Reading inserts values into the list by index; builderToArray then
 * uses reflection to create an array of the exact runtime elementType, sized to the builder, so
 * the result is a typed array rather than Object[].
 */
package unnamed

import kotlin.reflect.KClass

class ListArraySerializer<Element : Any>(
	val elementType: KClass<Element>,
	element: ValueSerializer
) : CollectionSerializerBase<Array<Element?>?, Element?, ArrayList<Element?>?>(element) {

	override val descriptor = ArrayDescriptor(element.descriptor)

	override fun createEmpty(): ArrayList<Element?> {
		return ArrayList()
	}

	override fun builderSize(builder: ArrayList<Element?>?): Int {
		return builder!!.size
	}

	override fun iterator(collection: Array<Element?>?): Iterator<Element?> {
		return collection!!.iterator()
	}

	override fun collectionSize(collection: Array<Element?>?): Int {
		return collection!!.size
	}

	override fun toBuilder(collection: Array<Element?>?): ArrayList<Element?>? {
		throw NullPointerException()
	}

	override fun builderToArray(builder: ArrayList<Element?>?): Array<Element?> {
		val arr = java.lang.reflect.Array.newInstance(
			elementType.java,
			builder!!.size
		) as Array<Element?>
		return builder.toArray(arr)
	}

	override fun builderInsertAt(
		builder: ArrayList<Element?>?,
		index: Int,
		value: Element?
	) {
		builder!!.add(index, value)
	}
}
