package g.e.b.c.l.d;

import adproviders.AdProviderRegistry;

import adsdk.AdSdks;
import adsdk.SdkInitializer;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad networks' provider registry (lost name, written from the Facebook, AdMarvel and Amazon
 * providers): each network is configured once; its SDK start goes to {@link AdSdks}, its SDK
 * packages to {@link AdProviderRegistry}.
 */
public final class AdNetworkRegistry {
    public static final AdNetworkRegistry instance = new AdNetworkRegistry();

    /** Each configured network's configuration class, with the test-ads flag it was configured with. */
    private static final Map<Class<? extends AdUnitConfiguration>, Boolean> configured = new HashMap<>();

    private AdNetworkRegistry() {
    }

    /** Whether this network was configured before; otherwise it is recorded as configured now. */
    public static boolean alreadyConfigured(Class<? extends AdUnitConfiguration> configurationClass, boolean testAds) {
        if (configured.containsKey(configurationClass)) {
            return true;
        }
        configured.put(configurationClass, testAds);
        return false;
    }

    /** The packages of this network's SDK. */
    public static void registerPackages(Class<? extends AdUnitConfiguration> configurationClass, String[] packages) {
        AdProviderRegistry.registerPackages(configurationClass, packages);
    }

    /** The elapsed milliseconds as the text of an analytics parameter. */
    public static String elapsedText(long elapsedMillis) {
        return String.valueOf(elapsedMillis);
    }

    /** Registers a network's SDK start (the flag's meaning is lost; it is not used). */
    public void registerInitializer(boolean flag, SdkInitializer initializer) {
        AdSdks.registerInitializer(initializer);
    }
}
