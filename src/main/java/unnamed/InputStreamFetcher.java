/*
 * Lets Glide reread an input stream: the stream is wrapped in a buffered stream that takes its
 * buffers from the pool and is marked at construction. rewindAndGet resets to that mark, and
 * cleanup releases the buffers. The nested factory builds one rewinder for each input stream it is
 * given.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamFetcher implements DataRewinder {

    public final RecyclableBufferedInputStream stream;

    public InputStreamFetcher(InputStream stream, ArrayPool pool) {
        this.stream = new RecyclableBufferedInputStream(stream, pool);
        // Marks with a read limit of 5242880 bytes (5 × 1024 × 1024); reading past it before a
        // reset invalidates the mark.
        this.stream.mark(5242880);
    }

    public static final class Factory implements DataRewinder.Factory {

        public final ArrayPool pool;

        public Factory(ArrayPool pool) {
            this.pool = pool;
        }

        @Override
        public final Class getDataClass() {
            return InputStream.class;
        }

        @Override
        public final DataRewinder build(Object data) {
            InputStream stream = (InputStream) data;
            return new InputStreamFetcher(stream, pool);
        }
    }

    @Override
    public final Object rewindAndGet() throws IOException {
        RecyclableBufferedInputStream stream = this.stream;
        // Returns the same wrapped stream repositioned at the mark, not a new stream.
        stream.reset();
        return stream;
    }

    @Override
    public final void cleanup() {
        // Releases the wrapped stream's pooled buffers.
        stream.release();
    }
}
