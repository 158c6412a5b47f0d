/*
 * Describes byte arrays to a pooled-array adapter: a tag, one byte per element, the length read
 * from an array, and new zero-filled arrays on demand.
 */
package unnamed;

public final class ByteArrayPoolConfig implements ArrayPoolAdapter {
    @Override
    public final String getTag() {
        return "ByteArrayPool";
    }

    @Override
    public final int getElementSizeInBytes() {
        return 1;
    }

    @Override
    public final int getArrayLength(Object obj) {
        return ((byte[]) obj).length;
    }

    @Override
    public final Object newArray(int i) {
        return new byte[i];
    }
}
