/*
 * Keeps AppOpenAdsTestHelper.currentActivity set to the most recently started activity.
 */
package unnamed

import android.app.Activity

class CurrentActivityTracker : ActivityLifecycleAdapter() {
    override fun onActivityStarted(activity: Activity) {
        // While tracking is paused, starts are ignored, but a stop still clears the matching
        // activity.
        if (!AppOpenAdsTestHelper.isTrackingPaused) {
            AppOpenAdsTestHelper.currentActivity = activity
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (AppOpenAdsTestHelper.currentActivity == activity) {
            AppOpenAdsTestHelper.currentActivity = null
        }
    }
}
