package unnamed;

import java.nio.ByteBuffer;

public class ShortBufferReader {

    public int cachedValue;
    public ByteBuffer buffer;
    public int baseOffset;
    public int limit;

    public ShortBufferReader() {
        if (SharedCodec.instance == null) {
            SharedCodec.instance = new DefaultCodec();
        }
    }

    public final int readShort(int index) {
        // Any index at or beyond limit reads as 0; reads are offset by baseOffset.
        if (index < this.limit) {
            return this.buffer.getShort(this.baseOffset + index);
        }
        return 0;
    }
}
