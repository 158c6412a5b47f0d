package unnamed

/** An analytics event of the ads; the debug event log shows these only when asked. */
open class AdEvent(name: String, params: List<ResultEntry>) : AnalyticsEvent2(name, params)
