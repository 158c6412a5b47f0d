package unnamed

import android.app.Activity
import android.content.Context

/**
 * The app's AppsFlyer hook (lost name, written from AdsContainerActivity and StartupTracker): it
 * reads an activity's new intent and starts the SDK with a consent result. [current] is the app's.
 */
interface AppsFlyerSupport {
    fun handleIntent(activity: Activity)

    fun start(result: ConsentStartStatus, context: Context, session: Int)

    companion object {
        @JvmStatic
        var current: AppsFlyerSupport? = AppAppsFlyerSupport
    }
}

/**
 * The app's hook (written): the first start in the process hands the app's config to
 * AppsFlyerInitializer, which takes one config only. The SDK is served by no registry, so no
 * intent is read.
 */
object AppAppsFlyerSupport : AppsFlyerSupport {
    private var started = false

    override fun handleIntent(activity: Activity) = Unit

    @Synchronized
    override fun start(result: ConsentStartStatus, context: Context, session: Int) {
        if (started) return
        started = true
        AppsFlyerInitializer.init(AppAppsFlyerConfig(result.toValue(), session))
    }
}

/**
 * The app's AppsFlyer config for one start (written): the SDK is served by no registry, so its
 * start is a stand-in that starts nothing and reports the start through AppsFlyerStartupCallback.
 */
class AppAppsFlyerConfig(override val result: Any?, private val session: Int) : AppsFlyerConfig, StartupSession {
    override fun start(mode: StartMode) {
        AppsFlyerStartupCallback(this, session).invoke(StartedEvent())
    }
}
