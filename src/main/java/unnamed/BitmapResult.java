/*
 * Immutable pair of a bitmap and its filter type; the constructor throws NullPointerException if
 * either is null, so both fields are always non-null.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Objects;

import filters.FilterType;

public final class BitmapResult {
    public final Bitmap bitmap;
    public final FilterType info;

    public BitmapResult(Bitmap bitmap, FilterType info) {
        this.bitmap = Objects.requireNonNull(bitmap);
        this.info = Objects.requireNonNull(info);
    }
}
