// Stand-in for the AdMarvel SDK (com.admarvel.android.ads; no registry serves it): the banner view.
// It loads nothing: a request reports no ad to its listener.
package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

public class AdMarvelView extends FrameLayout {
    private AdMarvelViewListener listener;

    public AdMarvelView(Context context) {
        super(context);
    }

    public void setDisableAnimation(boolean disable) {
    }

    public void allowAdsToExpandOrOpenWithoutClick(boolean allow) {
    }

    public void setListener(AdMarvelViewListener listener) {
        this.listener = listener;
    }

    public void requestNewAd(Map<String, Object> targetParams, String partnerId, String siteId) {
        if (listener != null) {
            listener.onFailedToReceiveAd(this, AdMarvelUtils.NO_AD_FOUND, AdMarvelUtils.getErrorReason(AdMarvelUtils.NO_AD_FOUND));
        }
    }

    public void cleanup() {
    }

    public void pause(Activity activity) {
    }

    public void resume(Activity activity) {
    }

    public interface AdMarvelViewListener {
        void onReceiveAd(AdMarvelView adMarvelView);

        void onFailedToReceiveAd(AdMarvelView adMarvelView, int errorCode, AdMarvelUtils.ErrorReason errorReason);

        void onClickAd(AdMarvelView adMarvelView, String url);

        void onClose(AdMarvelView adMarvelView);

        void onRequestAd(AdMarvelView adMarvelView);

        void onExpand(AdMarvelView adMarvelView);

        void onAdUnloaded(AdMarvelView adMarvelView);
    }
}
