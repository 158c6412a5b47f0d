// Stand-in for the AdMarvel SDK (com.admarvel.android.ads; no registry serves it): a native ad's call-to-action.
package com.admarvel.android.ads.nativeads;

import android.view.View;

public class AdMarvelNativeCta {
    private View ctaButton;

    public void setCtaButton(View button) {
        this.ctaButton = button;
    }
}
