package analytics

import unnamed.AnalyticsEvent2
import unnamed.AnalyticsHub
import unnamed.AnalyticsLogger
import unnamed.AppLogger
import unnamed.ResultEntry

/** The name under which the notification, purchase and ads code reaches the app's analytics. */
object Analytics {
    @JvmStatic
    fun getInstance() = this

    val logger: AnalyticsLogger
        get() = AnalyticsHub.instance

    @JvmStatic
    fun logEvent(name: String) = AnalyticsHub.logEvent(AnalyticsEvent2(name))

    /** The event named [name] with the parameters [params] puts in a bundle. */
    @JvmStatic
    fun logEvent(name: String, params: (android.os.Bundle) -> Unit) {
        val bundle = android.os.Bundle().apply(params)
        AnalyticsHub.logEvent(AnalyticsEvent2(name, bundle.keySet().map { ResultEntry(it, bundle.get(it)) }))
    }

    @JvmStatic
    fun logEvent(event: AnalyticsEvent2) = AnalyticsHub.logEvent(event)

    @JvmStatic
    fun trackEvent(event: AnalyticsEvent2) = AnalyticsHub.logEvent(event)

    @JvmStatic
    fun logError(code: String, throwable: Throwable) = AppLogger.logError(code, throwable)

    /** The torch was switched on or off outside the main screen. */
    @JvmStatic
    fun flashlightEvent(isTurnedOn: Boolean) = AnalyticsEvent2("Flashlight", listOf(ResultEntry("isTurnedOn", isTurnedOn.toString())))
}

typealias EventParam = unnamed.EventParam
