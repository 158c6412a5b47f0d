/*
 * Runs the given task once, on the first activity resume after this tracker is registered. Every
 * other lifecycle callback does nothing.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Runs the startup task when the first activity is resumed, then stops listening.
 */
class ActivityLifecycleTracker(
    private val application: Application,
    private val onFirstResume: Runnable,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        // The tracker unregisters itself before the task runs, so the task stays single-shot even
        // if it throws or causes another resume.
        application.unregisterActivityLifecycleCallbacks(this)
        onFirstResume.run()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
