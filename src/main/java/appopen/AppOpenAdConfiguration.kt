package appopen

/**
 * One network's app-open configuration (lost name, written from AppLovinAppOpenAdConfiguration):
 * its timeout in seconds and the ad unit it creates.
 */
abstract class AppOpenAdConfiguration(val timeout: Int) {
    abstract fun createAdUnit(): AppOpenAdUnit
}
