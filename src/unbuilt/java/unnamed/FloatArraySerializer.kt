/*
 * Serializes a FloatArray as a list of float elements, supplying the array-specific steps to a
 * shared primitive-array base class.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

internal object FloatArraySerializer : PrimitiveArrayAdapter<Float, FloatArray, FloatArrayBuilder>(Float.serializer()) {
    override fun getSize(array: FloatArray): Int = array.size
    override fun appendElement(decoder: CompositeDecoder, index: Int, builder: FloatArrayBuilder) {
        val value = decoder.decodeFloatElement(descriptor, index)
        // Grows the buffer if needed before writing at the current position, which then moves on
        // by one.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }

    override fun toBuilder(array: FloatArray): FloatArrayBuilder = FloatArrayBuilder(array)
    override fun empty(): FloatArray = FloatArray(0)
    /**
     * Only the first size elements are written, each under its own index.
     */
    override fun writeContent(encoder: CompositeEncoder, array: FloatArray, size: Int) {
        for (index in 0 until size) {
            encoder.encodeFloatElement(descriptor, index, array[index])
        }
    }
}
