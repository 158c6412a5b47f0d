package zk

import unnamed.AnalyticsEvent2
import unnamed.ResultEntry

/** The legacy screens' analytics: events named "category_action" with parameters, sent to the app's hub. */
object Analytics {
    @JvmStatic
    fun createEvent(category: String, action: String, vararg params: Pair<String, Any?>): AnalyticsEvent2 =
        AnalyticsEvent2("${category}_$action", params.map { ResultEntry(it.first, it.second.toString()) })

    @JvmStatic
    fun logEvent(event: AnalyticsEvent2) = unnamed.Analytics.logEvent(event)
}
