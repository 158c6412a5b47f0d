/*
 * Adapts LongArray to the primitive-array serializer base. Decoding appends each element to a
 * LongBuilder, and encoding writes the first size elements in order.
 */
package unnamed

internal class LongArraySerializer(descriptor: ArrayDescriptor):
    PrimitiveArrayAdapter<Long, LongBuilder, LongArray>(descriptor) {
    override fun getSpread(array: LongArray) = array.size
    override fun appendElement(
        decoder: Decoder,
        index: Int,
        builder: LongBuilder,
    ) {
        val value = decoder.decodeLongElement(descriptor, index)
        // Capacity is ensured before the write, and position advances past the stored value so the
        // next element lands after it.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }

    override fun spreadToBuilder(values: LongArray) =
        LongBuilder(values)

    override fun emptyBuilder() =
        LongArray(0)

    override fun serializeContents(encoder: Encoder, values: LongArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeLongElement(descriptor, i, values[i])
        }
    }

    companion object {
        val instance =
            LongArraySerializer(LongArrayDescriptor)
    }
}
