/*
 * Serves an in-memory ByteBuffer as image data. fetch copies the buffer's bytes into a Buffer2,
 * wraps that in a BufferImageSource with a cache-directory supplier built from the options'
 * context, and returns it tagged DataOrigin.MEMORY without suspending. The nested Factory builds
 * one fetcher per ByteBuffer.
 */
package unnamed;

import android.content.Context;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferSource implements ContentFetcher {
   public final ByteBuffer buffer;
   public final FetchOptions options;

   public ByteBufferSource(ByteBuffer buffer, FetchOptions options) {
      this.buffer = buffer;
      this.options = options;
   }

   @Override
   public Object fetch(Continuation2 continuation) {
      ByteBuffer source = this.buffer;
      Buffer2 data;
      BufferImageSource imageSource;
      Context context;
      try {
         data = new Buffer2();
         data.write(source);
      } finally {
         // Rewind so the buffer can be read again.
         ((Buffer) source).position(0);
      }

      context = this.options.context;
      CacheDirSupplier cacheDir = new CacheDirSupplier(context, 5);
      imageSource = new BufferImageSource(data, cacheDir, null);
      DataOrigin origin = DataOrigin.MEMORY;
      return new SourceFetchResult(imageSource, null, origin);
   }

   public static final class Factory implements ContentFetcherFactory {
      @Override
      public ContentFetcher create(Object data, FetchOptions options) {
         // Data that is not a ByteBuffer throws ClassCastException.
         ByteBuffer buffer = (ByteBuffer)data;
         return new ByteBufferSource(buffer, options);
      }
   }
}
