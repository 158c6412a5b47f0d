package unnamed

import android.app.Activity
import android.content.Context

/**
 * The app's AppsFlyer hook (lost name, written from AdsContainerActivity and StartupTracker): it
 * reads an activity's new intent and starts the SDK with a consent result. The AppsFlyer SDK is
 * served by no registry and nothing sets one, so [current] stays null.
 */
interface AppsFlyerSupport {
    fun handleIntent(activity: Activity)

    fun start(result: ConsentStartStatus, context: Context, session: Int)

    companion object {
        @JvmStatic
        var current: AppsFlyerSupport? = null
    }
}
