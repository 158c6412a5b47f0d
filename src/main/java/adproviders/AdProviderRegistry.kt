package adproviders

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration

/**
 * The provider registry of the Vungle and in-house initializers (lost name, written from them): the
 * networks' SDK starts and actions, each configuration class's consent and SDK packages, and the
 * listeners told when initialization has finished, with the consent result.
 */
object AdProviderRegistry {
    /** Told once the providers' initialization has finished. */
    interface InitializationListener {
        fun onInitializationFinished(consent: Boolean)
    }

    val initializers = mutableListOf<Pair<Boolean, SdkInitializer>>()
    val actions = mutableListOf<InitializationAction>()
    val consents = mutableMapOf<Class<out AdUnitConfiguration>, Boolean>()
    val packages = mutableMapOf<Class<out AdUnitConfiguration>, List<String>>()
    val initializationListeners = mutableListOf<InitializationListener>()

    @JvmStatic
    fun registerInitializer(flag: Boolean, initializer: SdkInitializer) {
        initializers += flag to initializer
    }

    @JvmStatic
    fun addInitializer(action: InitializationAction) {
        actions += action
    }

    @JvmStatic
    fun setConsent(configurationClass: Class<out AdUnitConfiguration>, consent: Boolean) {
        consents[configurationClass] = consent
    }

    @JvmStatic
    fun registerPackages(configurationClass: Class<out AdUnitConfiguration>, packageNames: Array<String>) {
        packages[configurationClass] = packageNames.toList()
    }

    @JvmStatic
    fun addInitializationListener(listener: InitializationListener) {
        initializationListeners += listener
    }
}
