package adsdk

/**
 * Which view class shows each network's banner configuration (lost name, written from the AppLovin
 * provider initializer, which registers MaxAdView for its configuration).
 */
object AdViewMappings {
    val mappings = mutableMapOf<Class<*>, Class<*>>()

    @JvmStatic
    fun registerAdViewMapping(configurationClass: Class<*>, viewClass: Class<*>) {
        mappings[configurationClass] = viewClass
    }
}
