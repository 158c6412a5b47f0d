/*
 * Decides whether data is an animated image that the platform ImageDecoder should handle, and
 * decodes it. decodeType picks the input form: 0 means a ByteBuffer and any other value means an
 * InputStream. Only animated WebP qualifies, plus animated AVIF from API level 31 on.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ImageSourceDecoder implements SourceDecoder {

    public final int decodeType;
    public final BillingFlowParamsBuilder decoder;

    public ImageSourceDecoder(BillingFlowParamsBuilder billingFlowParamsBuilder, int decodeType) {
        this.decodeType = decodeType;
        this.decoder = billingFlowParamsBuilder;
    }

    @Override
    public final boolean isSupported(Object data, ResultContext options) throws IOException {
        if(this.decodeType != 0) {
            boolean supported = true;
            ImageHeaderParser$ImageType type = ImageTypeResolver.getTypeFromStream((ArrayList) this.decoder.parsers, ((InputStream)data), ((BufferPool)this.decoder.arrayPool));
            // Stream path: ANIMATED_AVIF is rejected on API 30 and accepted on API 31, and any
            // type other than these two is rejected.
            if(type != ImageHeaderParser$ImageType.ANIMATED_WEBP && (Build.VERSION.SDK_INT < 0x1F || type != ImageHeaderParser$ImageType.ANIMATED_AVIF)) {
                supported = false;
            }
            return supported;
        }

        ImageHeaderParser$ImageType type = ImageTypeResolver.getTypeFromBuffer((ArrayList) this.decoder.parsers, ((ByteBuffer)data));
        boolean supported = type == ImageHeaderParser$ImageType.ANIMATED_WEBP || Build.VERSION.SDK_INT >= 0x1F && type == ImageHeaderParser$ImageType.ANIMATED_AVIF;
        return supported;
    }

    @Override
    public final DecodedResource decode(Object data, int width, int height, ResultContext options) throws IOException {
        if(this.decodeType != 0) {
            // The stream is first read into a ByteBuffer, so both paths decode from a
            // buffer-backed source.
            return BillingFlowParamsBuilder.decodeSource(ImageDecoder.createSource(StreamBuffers.toByteBuffer(((InputStream)data))), width, height, options);
        }
        return BillingFlowParamsBuilder.decodeSource(ImageDecoder.createSource(((ByteBuffer)data)), width, height, options);
    }
}
