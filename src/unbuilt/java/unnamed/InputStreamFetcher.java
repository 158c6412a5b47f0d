package unnamed;

import java.io.InputStream;

public final class InputStreamFetcher implements Fetcher {

    public final BufferedStream stream;

    public InputStreamFetcher(InputStream stream, ByteArrayPool pool) {
        this.stream = new BufferedStream(stream, pool);
        // Marks the start with a 5242880-byte (5 * 1024 * 1024) read limit, so getData can rewind
        // to the beginning.
        this.stream.mark(5242880);
    }

    public static final class Factory implements FetcherFactory {

        public final ByteArrayPool pool;

        public Factory(ByteArrayPool pool) {
            this.pool = pool;
        }

        @Override
        public final Class getDataClass() {
            return InputStream.class;
        }

        @Override
        public final Fetcher build(Object data) {
            InputStream stream = (InputStream) data;
            return new InputStreamFetcher(stream, pool);
        }
    }

    @Override
    public final Object getData() {
        BufferedStream stream = this.stream;
        // Each call rewinds to the mark set in the constructor before handing the stream out.
        stream.reset();
        return stream;
    }

    @Override
    public final void cleanup() {
        // Releases the stream, together with the buffer taken from the pool.
        stream.release();
    }
}
