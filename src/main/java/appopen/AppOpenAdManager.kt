package appopen

import unnamed.DefaultKeyValueStore

/**
 * The app-open ads' shared state (lost name, written from AppLovinAppOpenAdUnit): the unit holding
 * a loaded ad, whether a load or a show runs, when the ad loaded and was last shown, and the stored
 * counts. preloadAd loads a new ad through the configuration's unit.
 */
object AppOpenAdManager {
    var configuration: AppOpenAdConfiguration? = null
    var adUnit: AppOpenAdUnit? = null
    var isLoading = false
    var isShowing = false
    var loadTime = 0L
    var lastShowTime = 0L
    val settings = Settings()

    private val loadListener = object : AppOpenAdLoadListener {}

    fun preloadAd() {
        if (isLoading || adUnit != null) return
        val unit = configuration?.createAdUnit() ?: return
        isLoading = true
        unit.loadAd(loadListener)
    }

    class Settings {
        val storage = Storage()
    }

    /** Integers kept in the application's default preferences, value first, then key. */
    class Storage(private val store: DefaultKeyValueStore = DefaultKeyValueStore()) {
        fun getInt(default: Int, key: String): Int = store.getInt(key, default)

        fun setInt(value: Int, key: String) = store.setInt(key, value)
    }
}
