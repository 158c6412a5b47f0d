package unnamed

import android.app.Activity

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
}
