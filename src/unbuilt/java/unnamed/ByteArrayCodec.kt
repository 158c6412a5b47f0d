/*
 * Serializes byte arrays element by element and rebuilds them through a growable builder.
 */
package unnamed

/**
 * Adapter for [ByteArray]
 */
object ByteArrayCodec : PrimitiveArrayAdapter<Byte, ByteArray, ByteArrayBuilder>(ByteValueSerializer) {
    override fun newEmpty(): ByteArray = ByteArray(0)
    override fun sizeOf(collection: ByteArray): Int = collection.size
    override fun toBuilder(collection: ByteArray): ByteArrayBuilder = ByteArrayBuilder(collection)
    override fun writeValues(encoder: ElementEncoder, collection: ByteArray, size: Int) {
        // size must not exceed the array length, or the indexing throws.
        for (i in 0 until size) encoder.writeByte(descriptor, i, collection[i])
    }

    override fun readElement(decoder: ElementDecoder, index: Int, builder: ByteArrayBuilder) {
        val value = decoder.readByte(descriptor, index)
        // Capacity is checked before every write, and position advances only after the value is
        // stored.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }
}
