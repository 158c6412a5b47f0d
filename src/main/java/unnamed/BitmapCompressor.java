/*
 * Glide transcoder that turns a decoded Bitmap into encoded bytes with a fixed format and quality,
 * by default JPEG at 100.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor implements ResourceTranscoder<Bitmap, byte[]> {
   public final Bitmap.CompressFormat format;
   public final int quality;

   public BitmapCompressor() {
      this(Bitmap.CompressFormat.JPEG, 100);
   }

   /**
    * quality follows Bitmap.compress, 0 to 100; lossless formats such as PNG ignore it.
    */
   public BitmapCompressor(Bitmap.CompressFormat format, int quality) {
      this.format = format;
      this.quality = quality;
   }

   @Override
   public final Resource<byte[]> transcode(Resource<Bitmap> resource, Options context) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      ((Bitmap)resource.get()).compress(this.format, this.quality, stream);
      // Recycle only after compress has finished, since the bitmap may be reused once recycled;
      // the bytes already live in the stream.
      resource.recycle();
      return new BytesResource(stream.toByteArray());
   }
}
