/*
 * Serializer adapter for BooleanArray that reads elements into a growable builder and writes them
 * one per index.
 */
package unnamed

internal class BooleanArrayAdapter(
    elementSerializer: ElementSerializer<Boolean>
) : PrimitiveArrayAdapter<Boolean, BooleanArray, BooleanArrayBuilder>(elementSerializer) {
    override fun getSize(o: BooleanArray): Int = o.size

    override fun toBuilder(o: BooleanArray): BooleanArrayBuilder = BooleanArrayBuilder(o)

    override fun empty(): BooleanArray = BooleanArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, o: BooleanArrayBuilder) {
        val value = decoder.decodeBooleanElement(descriptor, index)
        // Capacity is ensured before each store so that position can advance past the builder's
        // initial buffer size.
        PrimitiveArrayBuilders.ensureCapacity(o)
        o.buffer[o.position++] = value
    }

    override fun writeValues(encoder: CompositeEncoder, value: BooleanArray, size: Int) {
        // Only the first size elements are written, which may be fewer than the array length.
        for (i in 0 until size) {
            encoder.encodeBooleanElement(descriptor, i, value[i])
        }
    }

    companion object {
        /**
         * Shared instance backed by the Boolean element serializer.
         */
        val instance = BooleanArrayAdapter(BooleanSerializer)
    }
}
