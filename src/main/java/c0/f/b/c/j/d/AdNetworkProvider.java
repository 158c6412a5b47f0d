package c0.f.b.c.j.d;

/**
 * An ad network's provider (lost name, written from AdMarvelAdProvider): it registers the
 * network's configuration, unit factory and ad view, unless the network is already configured.
 */
public interface AdNetworkProvider {
    void registerProvider(boolean testAds);
}
