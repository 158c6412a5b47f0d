/*
 * Okio sink that consumes and drops every written byte; close and flush do nothing, and writes
 * never time out.
 */
package unnamed;

import java.io.EOFException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class DiscardingSink implements Sink {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void write(Buffer source, long j) throws EOFException {
        // A null source fails here with NullPointerException before anything is skipped.
        source.getClass();
        // Removes exactly j bytes from the source; Okio's Buffer.skip throws EOFException if the
        // source holds fewer.
        source.skip(j);
    }
}
