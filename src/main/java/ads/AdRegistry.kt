package ads

import adsdk.AdSdks
import adsdk.SdkInitializer

/**
 * The configured ad networks (lost name, written from AppLovinAdProvider and the AppLovin mediation
 * adapters, whose R8 name for it is `s4.h_2`): each network's configuration class with its
 * personalized-ads flag, the networks' SDK starts with their flag, and the networks' SDK packages,
 * which go to [AdSdks].
 */
object AdRegistry {
    val configs = mutableMapOf<Class<*>, Boolean>()

    val initializers = mutableListOf<Pair<SdkInitializer, Boolean>>()

    @JvmStatic
    fun registerPackages(configurationClass: Class<*>, vararg packages: String) {
        AdSdks.registerSdkPackages(*packages)
    }
}
