package unnamed

/**
 * Hands every call to each logger, in list order.
 */
class CompositeLogger(val loggers: List<AnalyticsLogger>) : AnalyticsLogger {
    override fun log(message: String) = loggers.forEach { it.log(message) }

    override fun logEvent(event: AnalyticsEvent2) = loggers.forEach { it.logEvent(event) }

    override fun setKey(key: String, value: String) = loggers.forEach { it.setKey(key, value) }
}
