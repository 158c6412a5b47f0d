package unnamed

/**
 * Holds the AppsFlyer configuration, which can be set only once.
 */
public class AppsFlyerInitializer {

    public companion object {

        private var appsFlyerConfig: AppsFlyerConfig? = null

        /**
         * Stores [config] and starts it.
         *
         * @param config The AppsFlyer configuration to start.
         */
        public fun init(config: AppsFlyerConfig): Unit = synchronized(this) {
            // A second call throws, even with the same config.
            if (appsFlyerConfig != null) {
                throw IllegalStateException("AppsFlyer is already initialized")
            }

            appsFlyerConfig = config
            // start runs inside the lock, so a concurrent init waits for it.
            config.start(StartMode.ALL)
        }
    }
}
