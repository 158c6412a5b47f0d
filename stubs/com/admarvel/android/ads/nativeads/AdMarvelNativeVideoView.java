// Stand-in for the AdMarvel SDK (com.admarvel.android.ads; no registry serves it): a native ad's video view holder.
package com.admarvel.android.ads.nativeads;

import android.content.Context;
import android.view.View;

public class AdMarvelNativeVideoView {
    private View nativeVideoView;

    public AdMarvelNativeVideoView(Context context, AdMarvelNativeAd nativeAd) {
    }

    public void setNativeVideoView(View view) {
        this.nativeVideoView = view;
    }
}
