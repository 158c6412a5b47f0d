package com.zenrolio.foundation.analytics

import android.os.SystemClock
import unnamed.AnalyticsEvent2
import unnamed.ResultEntry

/**
 * Logs the legacy screens' events to the app's analytics hub as "category_action" with their label
 * and value; a timed event is logged when it ends, with the milliseconds since it started.
 */
class UsageLogger {
    private val started = HashMap<Event, Long>()

    fun logEvent(event: Event) = log(event, null)

    fun startTimedEvent(event: Event) {
        started[event] = SystemClock.elapsedRealtime()
    }

    fun endTimedEvent(event: Event) {
        val start = started.remove(event)
        log(event, start?.let { SystemClock.elapsedRealtime() - it })
    }

    private fun log(event: Event, durationMillis: Long?) {
        val params = listOfNotNull(
            event.label?.let { ResultEntry("label", it) },
            event.value?.let { ResultEntry("value", it.toString()) },
            durationMillis?.let { ResultEntry("duration", it.toString()) },
        )
        unnamed.Analytics.logEvent(AnalyticsEvent2("${event.category}_${event.action}", params))
    }
}
