package w6

import analytics.Analytics

/** Sends the ads framework's usage events and errors to the app's analytics (lost name, written from the ad usage loggers). */
class UsageLogger {
    fun logEvent(event: UsageEvent) = Analytics.logEvent(event)

    fun logError(code: String, error: Throwable) = Analytics.logError(code, error)
}
