package initialization

import adsdk.AdSdks
import adsdk.SdkInitializer

/** Another version's name of the network SDK start (lost name): it is AdSdks' SdkInitializer. */
typealias AdSdkInitializer = SdkInitializer

/**
 * Another version's name of AdSdks (lost name, written from the provider initializers): the
 * initializer set is registered with AdSdks, and lazyInit registers the SDK's packages.
 */
object AdSdkInitialization {
    var initializerProvider: AdSdkInitializer? = null
        set(value) {
            field = value
            value?.let(AdSdks::registerInitializer)
        }

    @JvmStatic
    fun lazyInit(vararg packages: String) = AdSdks.registerSdkPackages(*packages)
}
