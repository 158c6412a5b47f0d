package c0.f.b.c.j.c.f;

import android.view.View;

/** Takes the view of a cached banner request's ad (lost name, written from AdMarvelCacheableBannerAdRequest). */
public interface BannerAdReceiver {
    void onReceivedAd(View adView);
}
