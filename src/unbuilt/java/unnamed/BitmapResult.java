package unnamed;

import android.graphics.Bitmap;

import java.util.Objects;

/**
 * Both fields are non-null; the constructor throws NullPointerException otherwise.
 */
public final class BitmapResult {
    public final Bitmap bitmap;
    public final ImageInfo info;

    public BitmapResult(Bitmap bitmap, ImageInfo info) {
        this.bitmap = Objects.requireNonNull(bitmap);
        this.info = Objects.requireNonNull(info);
    }
}
