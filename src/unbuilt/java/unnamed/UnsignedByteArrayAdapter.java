/*
 * Serialization adapter for arrays of unsigned bytes held in a wrapped byte[]. Writing emits each
 * byte as an inline element, and reading appends each decoded byte to a growable builder. The
 * size, builder and empty-value hooks let the base class drive both directions.
 */
package unnamed;

public final class UnsignedByteArrayAdapter extends PrimitiveArrayAdapter {
    public static final UnsignedByteArrayAdapter INSTANCE;

    static {
        ByteArrayCodec.Companion.getClass();
        // Shared instance built on the unsigned byte element serializer.
        INSTANCE = new UnsignedByteArrayAdapter(UnsignedByteSerializer.INSTANCE);
    }

    public UnsignedByteArrayAdapter(ArrayDescriptor descriptor) {
        super(descriptor);
    }

    @Override
    public final void writeContent(MessageWriter messageWriter, Object obj, int i) {
        byte[] bytes = ((ByteArrayWrapper) obj).bytes;
        messageWriter.getClass();
        bytes.getClass();
        // The count argument bounds the loop instead of the array length, so it must not exceed
        // bytes.length.
        for (int i2 = 0; i2 < i; i2++) {
            messageWriter.writeInlineElement(this.descriptor, i2).writeByte(bytes[i2]);
        }
    }

    @Override
    public final void readElement(MessageReader messageReader, int i, Object obj) {
        ByteArrayBuilder byteArrayBuilder = (ByteArrayBuilder) obj;
        byteArrayBuilder.getClass();
        byte value = messageReader.readInlineElement(this.descriptor, i).readByte();
        ByteArrayCodecImpl byteArrayCodecImpl = ByteArrayCodec.Companion;
        // Capacity is ensured before the write so the current position lies inside the buffer; the
        // position then advances by one for each element.
        BufferChecks.ensureCapacity(byteArrayBuilder);
        byte[] bytes = byteArrayBuilder.buffer;
        int position = byteArrayBuilder.position;
        byteArrayBuilder.position = position + 1;
        bytes[position] = value;
    }

    @Override
    public final int collectionSize(Object obj) {
        byte[] bytes = ((ByteArrayWrapper) obj).bytes;
        bytes.getClass();
        // The size is the full length of the wrapped array.
        return bytes.length;
    }

    @Override
    public final Object toBuilder(Object obj) {
        byte[] bytes = ((ByteArrayWrapper) obj).bytes;
        bytes.getClass();
        // The builder starts from the wrapped array's bytes, so reading continues from the
        // existing content.
        return new ByteArrayBuilder(bytes, null);
    }

    @Override
    public final Object empty() {
        // The empty value wraps a zero-length array.
        byte[] bytes = new byte[0];
        return new ByteArrayWrapper(bytes);
    }
}
