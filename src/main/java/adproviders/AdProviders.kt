package adproviders

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration

/**
 * The AdMob adapters' provider registry (lost name, written from the provider initializers): the
 * networks' SDK starts, each configuration class's test mode and SDK packages, and the listeners
 * told when initialization has finished, with the consent result.
 */
object AdProviders {
    /** Told once the providers' initialization has finished. */
    interface InitializationListener {
        fun onInitializationFinished(consent: Boolean)
    }

    val initializers = mutableListOf<Pair<Boolean, ProviderInitializer>>()
    val testModes = mutableMapOf<Class<out AdUnitConfiguration>, Boolean>()
    val sdkPackages = mutableMapOf<Class<out AdUnitConfiguration>, List<String>>()
    val initializationListeners = mutableListOf<InitializationListener>()

    @JvmStatic
    fun registerInitializer(flag: Boolean, initializer: ProviderInitializer) {
        initializers += flag to initializer
    }

    @JvmStatic
    fun setTestMode(configurationClass: Class<out AdUnitConfiguration>, testMode: Boolean) {
        testModes[configurationClass] = testMode
    }

    @JvmStatic
    fun registerSdkPackages(configurationClass: Class<out AdUnitConfiguration>, packages: Array<String>) {
        sdkPackages[configurationClass] = packages.toList()
    }

    @JvmStatic
    fun addInitializationListener(listener: InitializationListener) {
        initializationListeners += listener
    }
}
