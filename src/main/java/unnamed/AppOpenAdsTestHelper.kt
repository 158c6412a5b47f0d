package unnamed

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * State of the app-open ads test; started is set once the test task has run.
 */
object AppOpenAdsTestHelper {
    @JvmField
    var started: Boolean = false

    /** The started activity, kept by CurrentActivityTracker. */
    @JvmField
    var currentActivity: Activity? = null

    /** While true, CurrentActivityTracker ignores started activities. */
    @JvmField
    var isTrackingPaused: Boolean = false

    /** Whether the debug menu's test app-open ads are on: debug mode, and the test started. */
    @JvmStatic
    fun isTestAppOpenAdsEnabled(): Boolean = DebugUtils.isEnabled() && started

    /** Shows the app-open ad now, if one is loaded. */
    @JvmStatic
    fun showTestAppOpenAd(activity: Activity) {
        com.zenrolio.foundation.advertising.admob.appopen.AppOpenAdManager.showAdIfAvailable(activity)
    }

    /** The app-open ad that AdProvider.loadAppOpenAd is loading, its loaded flag and the load's start. */
    @JvmField
    var appOpenAd: AppOpenAd? = null

    @JvmField
    var isLoaded: Boolean = false

    @JvmField
    var loadStartTime: Long = 0L
}
