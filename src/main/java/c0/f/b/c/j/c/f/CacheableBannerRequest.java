package c0.f.b.c.j.c.f;

import com.zenrolio.foundation.advertising.provider.BannerAdUnitListenerAdapterBase;

/**
 * A banner request that can be kept until its ad is used (lost name, written from
 * AdMarvelCacheableBannerAdRequest): start loads, the received ad goes to a receiver.
 */
public interface CacheableBannerRequest {
    void addListener(BannerAdUnitListenerAdapterBase.Listener listener);

    void destroy();

    String getSearchModifier();

    void handleReceivedAd(BannerAdReceiver receiver);

    void start();
}
