package unnamed

/**
 * What every analytics logger takes: plain messages, events and custom keys.
 */
interface AnalyticsLogger {
    fun log(message: String)

    fun logEvent(event: AnalyticsEvent2)

    fun setKey(key: String, value: String)
}
