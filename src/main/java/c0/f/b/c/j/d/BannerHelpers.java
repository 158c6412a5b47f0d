package c0.f.b.c.j.d;

import android.view.View;

import e8.AdSizeDp;
import g.e.b.c.y.c.AdViews;
import g.e.b.c.y.c.PixelConverter;

/** Banner helpers (lost name, written from the AdMarvel banner unit and request). */
public final class BannerHelpers {
    private BannerHelpers() {
    }

    /** Gives the banner view the ad's size in dp, in pixels of its display. */
    public static void setSizeDp(View view, AdSizeDp sizeDp) {
        AdViews.setSize(view, new PixelConverter(view.getContext()).toPixels(sizeDp));
    }

    /**
     * The search modifier of an ad request: which targeting it carries (a location, a gender), or
     * null when it carries none.
     */
    public static String searchModifier(boolean hasLocation, boolean hasGender) {
        if (hasLocation && hasGender) {
            return "location,gender";
        }
        if (hasLocation) {
            return "location";
        }
        return hasGender ? "gender" : null;
    }
}
