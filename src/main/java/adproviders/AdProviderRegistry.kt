package adproviders

/**
 * The ad networks' provider registry (lost name, written from the Vungle provider initializer): the
 * networks' SDK starts with their flag, the listeners told once the starts have finished, each
 * network's consent and SDK packages, by configuration class.
 */
object AdProviderRegistry {
    /** Hears the consent result once the registry's initialization has finished. */
    interface InitializationListener {
        fun onInitializationFinished(consent: Boolean)
    }

    val initializers = mutableListOf<Pair<Boolean, SdkInitializer>>()

    val initializationListeners = mutableListOf<InitializationListener>()

    val consents = mutableMapOf<Class<*>, Boolean>()

    val packages = mutableMapOf<Class<*>, List<String>>()

    @JvmStatic
    fun registerInitializer(flag: Boolean, initializer: SdkInitializer) {
        initializers += flag to initializer
    }

    @JvmStatic
    fun addInitializationListener(listener: InitializationListener) {
        initializationListeners += listener
    }

    /** Actions run with an activity (written from the in-house provider initializer). */
    val actions = mutableListOf<InitializationAction>()

    @JvmStatic
    fun addInitializer(action: InitializationAction) {
        actions += action
    }

    @JvmStatic
    fun setConsent(configurationClass: Class<*>, consent: Boolean) {
        consents[configurationClass] = consent
    }

    @JvmStatic
    fun registerPackages(configurationClass: Class<*>, vararg packageNames: String) {
        packages[configurationClass] = packages[configurationClass].orEmpty() + packageNames
    }
}
