package unnamed

/** An AppsFlyer set-up that AppsFlyerInitializer starts once. */
interface AppsFlyerConfig {
    fun start(mode: StartMode)
}
