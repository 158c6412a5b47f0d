/*
 * Adapts a seekable stream to MediaDataSource for random-access reads. It remembers the current
 * stream position so that sequential reads skip the seek. Size is reported as unknown, and close
 * does nothing, so the stream's lifetime is managed elsewhere.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamMediaSource extends MediaDataSource {
    /**
     * Holds -1 after a failed or exhausted read, meaning the position is unknown and the next read
     * must seek.
     */
    public long position;
    public final SeekableByteOrderedDataInputStream source;

    public InputStreamMediaSource(SeekableByteOrderedDataInputStream seekableByteOrderedDataInputStream) {
        this.source = seekableByteOrderedDataInputStream;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        // MediaDataSource treats -1 as an unknown size.
        return -1L;
    }

    @Override
    public final int readAt(long offset, byte[] buffer, int bufferOffset, int size) {
        SeekableByteOrderedDataInputStream seekableByteOrderedDataInputStream = this.source;
        InputStream inputStream = seekableByteOrderedDataInputStream.input;
        if (size == 0) {
            return 0;
        }
        try {
            if (offset < 0) {
                return -1;
            }
            long currentPosition = this.position;
            if (currentPosition != offset) {
                // This rejects offsets past the buffered data before seeking. For example, with
                // position 100 and available 50, offset 160 is at least 150 and returns -1. The
                // check is skipped when position is -1.
                if (currentPosition >= 0 && offset >= currentPosition + inputStream.available()) {
                    return -1;
                }
                seekableByteOrderedDataInputStream.seek(offset);
                this.position = offset;
            }
            // Caps the read at what the stream reports as available.
            if (size > inputStream.available()) {
                size = inputStream.available();
            }
            int read = seekableByteOrderedDataInputStream.read(buffer, bufferOffset, size);
            if (read < 0) {
                // Marking the position unknown forces a seek on the next call.
                this.position = -1L;
                return -1;
            }
            this.position += read;
            return read;
        } catch (IOException unused) {
            this.position = -1L;
            return -1;
        }
    }
}
