package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedDataInputStream extends OrderedDataInputStream {

    public SeekableByteOrderedDataInputStream(byte[] buf) {
        super(buf);
        // Marking at the start with the largest limit lets seek reset back to offset 0 at any
        // later time.
        stream.mark(Integer.MAX_VALUE);
    }

    public SeekableByteOrderedDataInputStream(InputStream in) {
        super(in);
        // Backward seeks depend on reset, so streams without mark support are rejected. If
        // Checks.fail returns, throw null raises a NullPointerException.
        if (!in.markSupported()) {
            Checks.fail(
                    "Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
            throw null;
        }
        
        stream.mark(Integer.MAX_VALUE);
    }

    public final void seek(long absoluteOffset) throws IOException {
        if (position > absoluteOffset) {
            // Stream does not support arbitrary seeks, so we need to reset it back to the marked
            // position at the beginning of the stream and skip from there.
            position = 0;
            stream.reset();
        } else {
            // Seek relative to the current position.
            absoluteOffset -= position;
        }
        // The distance must fit in an int. For example, at position 10, seek(4) resets and skips
        // 4, while seek(30) skips 20.
        skipFully((int) absoluteOffset);
    }
}
