package g.e.b.c.y.c;

import android.content.Context;

import e8.AdSizeDp;

/**
 * Converts ad sizes from dp to pixels of a context's display (lost name, written from
 * FacebookAdWrapper, which sizes its banner with it).
 */
public class PixelConverter {
    private final float density;

    public PixelConverter(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /** A length in dp, in pixels. */
    public float toPixels(float dp) {
        return dp * density;
    }

    /** A size in dp, in pixels. */
    public AdSizeDp toPixels(AdSizeDp sizeDp) {
        return new AdSizeDp(toPixels(sizeDp.width), toPixels(sizeDp.height));
    }
}
