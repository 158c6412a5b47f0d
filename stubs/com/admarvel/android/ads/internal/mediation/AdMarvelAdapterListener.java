// Stand-in for the AdMarvel SDK (com.admarvel.android.ads; no registry serves it): the listener that a mediation adapter reports to.
package com.admarvel.android.ads.internal.mediation;

import android.view.View;

import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.nativeads.AdMarvelNativeAd;

public interface AdMarvelAdapterListener {
    void onClickAd(String url);

    void onClose();

    void onAudioStop();

    void onAudioStart();

    void onAdMarvelVideoEvent(AdMarvelUtils.AdMarvelVideoEvents event, Object extra);

    void onExpand();

    void onReceiveAd(View view);

    void onReceiveNativeAd(AdMarvelNativeAd nativeAd);

    void onFailedToReceiveAd(int errorCode, AdMarvelUtils.ErrorReason errorReason);
}
