package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/**
 * Whether AppsFlyer's start applies to [activity] (lost name, written from AdsContainerActivity):
 * [shouldStart] asks [check]; [starter] starts AppsFlyer with a consent result.
 */
class StartupTracker(val activity: AppCompatActivity, private val check: () -> Boolean) {
    fun shouldStart(): Boolean = check()

    /** Starts AppsFlyer with a consent result, for a context and session number. */
    fun interface Starter {
        fun start(result: ConsentStartStatus, context: Context, session: Int)
    }

    companion object {
        /** Hands the start to the app's AppsFlyer hook, if one is set. */
        @JvmStatic
        val starter: Starter = Starter { result, context, session ->
            AppsFlyerSupport.current?.start(result, context, session)
        }
    }
}

/** Written from AdsContainerActivity's tracker: the start applies only where the app set up AppsFlyer. */
fun shouldStartAppsFlyer(): Boolean = AppsFlyerSupport.current != null
