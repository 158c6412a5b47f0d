package g.e.b.c.y.c;

import android.content.Context;

import e8.AdSizeDp;

/**
 * Converts ad sizes from dp to pixels of a context's display (lost name, written from
 * FacebookAdWrapper, which sizes its banner with it).
 */
public class h_2 {
    private final float density;

    public h_2(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /** A length in dp, in pixels. */
    public float a(float dp) {
        return dp * density;
    }

    /** A size in dp, in pixels. */
    public AdSizeDp b(AdSizeDp sizeDp) {
        return new AdSizeDp(a(sizeDp.b), a(sizeDp.a));
    }
}
