package unnamed

import android.app.Application

/**
 * The interstitials' shared show state (lost name, written from InterstitialAdListener2): whether an
 * ad is showing, when each unit last showed (kept in memory and in the store), the lifecycle
 * callbacks registered while one shows, and the analytics tracker.
 */
class AdManager(
    @JvmField val keyValueStore: KeyValueStore,
    @JvmField val lifecycleCallbacks: Application.ActivityLifecycleCallbacks,
    @JvmField val analyticsTracker: Any,
) {
    @JvmField var adShowing = false
    @JvmField val lastShownTimes = HashMap<String, Long>()
}
