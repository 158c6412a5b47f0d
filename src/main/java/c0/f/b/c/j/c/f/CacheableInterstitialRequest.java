package c0.f.b.c.j.c.f;

import com.zenrolio.foundation.advertising.provider.content.IInterstitialAdUnitListener;

/**
 * An interstitial request that can be kept until its ad is shown (lost name, written from
 * AdMarvelCacheableInterstitialAdRequest): start loads, handleShowAd shows.
 */
public interface CacheableInterstitialRequest {
    void addListener(IInterstitialAdUnitListener listener);

    void destroy();

    String getSearchModifier();

    void handleReceivedAd(InterstitialAdReceiver receivedListener);

    void handleShowAd();

    void start();
}
