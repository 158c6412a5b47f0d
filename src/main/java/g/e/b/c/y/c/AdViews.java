package g.e.b.c.y.c;

import android.view.View;
import android.view.ViewGroup;

import e8.AdSizeDp;

/** View helpers of the ad views (lost name, written from FacebookAdWrapper). */
public final class AdViews {
    private AdViews() {
    }

    /** Gives the view the size in pixels (its b is the width, its a the height). */
    public static void setSize(View view, AdSizeDp sizePx) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams((int) sizePx.b, (int) sizePx.a);
        } else {
            params.width = (int) sizePx.b;
            params.height = (int) sizePx.a;
        }
        view.setLayoutParams(params);
    }
}
