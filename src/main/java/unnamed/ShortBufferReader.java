/*
 * Reads 16-bit values from a ByteBuffer at positions relative to baseOffset and returns 0 at or
 * past limit. Construction installs a Utf8Safe codec as the flatbuffer default if none is set.
 */
package unnamed;

import androidx.emoji2.text.flatbuffer.Utf8;
import androidx.emoji2.text.flatbuffer.Utf8Safe;

import java.nio.ByteBuffer;

public class ShortBufferReader {

    public int cachedValue;
    public ByteBuffer buffer;
    public int baseOffset;
    public int limit;

    public ShortBufferReader() {
        if (Utf8.getDefault() == null) {
            Utf8.setDefault(new Utf8Safe());
        }
    }

    public final int readShort(int index) {
        if (index < this.limit) {
            return this.buffer.getShort(this.baseOffset + index);
        }
        return 0;
    }
}
