// Stand-in for the AdMarvel SDK (com.admarvel.android.ads; no registry serves it): a native ad's image.
package com.admarvel.android.ads.nativeads;

import android.graphics.drawable.Drawable;

public class AdMarvelNativeImage {
    private Drawable drawable;

    public void setDrawableResource(Drawable drawable) {
        this.drawable = drawable;
    }
}
