/*
 * Iterates over a ByteString's bytes in order as boxed Byte values, without supporting removal.
 */
package unnamed;

import java.util.Iterator;

public final class ByteIterator implements Iterator {
    public int index;
    public final int size;
    public final ByteString byteString;

    public ByteIterator(ByteString byteString) {
        this.byteString = byteString;
        this.index = 0;
        // Size is captured once at construction; for three bytes, next reads indices 0, 1 and 2,
        // after which hasNext is false.
        this.size = byteString.size();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.index < this.size) {
            ByteString byteString = this.byteString;
            int i = this.index;
            this.index = i + 1;
            return Byte.valueOf(byteString.byteAt(i));
        }
        // Past the end, control goes to Assertions.throwEndOfFile; the zero return is reached only
        // if that call returns.
        Assertions.throwEndOfFile();
        return (byte) 0;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
