package g.e.b.c.y.c;

import android.view.View;
import android.view.ViewGroup;

import e8.AdSizeDp;

/** View helpers of the ad views (lost name, written from FacebookAdWrapper). */
public final class AdViews {
    private AdViews() {
    }

    /** Gives the view the size in pixels. */
    public static void setSize(View view, AdSizeDp sizePx) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams((int) sizePx.width, (int) sizePx.height);
        } else {
            params.width = (int) sizePx.width;
            params.height = (int) sizePx.height;
        }
        view.setLayoutParams(params);
    }
}
