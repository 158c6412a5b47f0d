package reporting

import tracking.StartupEvent
import unnamed.AnalyticsEvent2
import unnamed.AnalyticsHub
import unnamed.ResultEntry

/** Sends screen reports to the app's analytics. */
object Reporter {
    /** [source]: 1, 2 or 3, how the main screen was launched (3 = from a notification). */
    fun report(event: StartupEvent, source: Int) {
        AnalyticsHub.logEvent(AnalyticsEvent2(event.name, listOf(ResultEntry("source", source.toString()))))
    }
}
