package c0.f.b.c.j.c.f;

/** Hears that a cached interstitial request's ad came (lost name, written from AdMarvelCacheableInterstitialAdRequest). */
public interface InterstitialAdReceiver {
    void onReceivedAd();
}
