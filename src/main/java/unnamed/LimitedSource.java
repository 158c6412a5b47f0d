/*
 * Wraps an okio Source and counts the bytes it delivers. It fails with IOException when the stream
 * ends before expectedSize bytes have arrived or delivers more than that. In strict mode each read
 * is capped at the bytes still expected, and a read returns end of stream once they have all
 * arrived.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class LimitedSource extends ForwardingSource {
    public final long expectedSize;
    public final boolean strict;
    public long bytesRead;

    public LimitedSource(Source delegate, long expectedSize, boolean strict) {
        super(delegate);
        delegate.getClass();
        this.expectedSize = expectedSize;
        this.strict = strict;
    }

    @Override
    public final long read(Buffer buffer, long byteCount) throws IOException {
        buffer.getClass();
        long received = this.bytesRead;
        long expected = this.expectedSize;
        if (received > expected) {
            // Once more than expected has been read, later reads ask the delegate for zero bytes,
            // and the size check below throws again.
            byteCount = 0L;
        } else if (this.strict) {
            // Example: with 100 expected and 60 already read, at most 40 more are requested; at
            // 100 it returns -1 without touching the delegate.
            long readLimit = expected - received;
            if (readLimit == 0) return -1L;
            byteCount = Math.min(byteCount, readLimit);
        }
        long delegateResult = super.read(buffer, byteCount);
        if (delegateResult != -1L) {
            this.bytesRead += delegateResult;
        }
        long total = this.bytesRead;
        long limit = this.expectedSize;
        // Returns normally only if the total has not passed the limit and either data arrived or
        // the stream ended exactly at the limit; for a limit of 100, ending at a total of 80
        // throws.
        if ((total >= limit || delegateResult != -1) && total <= limit) {
            return delegateResult;
        }
        // Drop the bytes that arrived beyond the expected size before failing
        if (delegateResult > 0 && total > limit) {
            // Example: the buffer holds 50 bytes, the total is 110 and the limit 100, so 10 bytes
            // are invalid; all 50 move to validBytes, the first 40 are written back, and the last
            // 10 are skipped.
            long invalidBytes = total - limit;
            long bufferSize = buffer.size();
            long validSize = bufferSize - invalidBytes;
            Buffer validBytes = new Buffer();
            validBytes.writeAll(buffer);
            buffer.write(validBytes, validSize);
            validBytes.skip(validBytes.size());
        }
        throw sneakyThrow(new IOException("expected " + limit + " bytes but got " + this.bytesRead));
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
