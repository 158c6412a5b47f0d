package tracking

import zk.Analytics

/** Logs a legacy camera screen event by name. */
object EventLogger {
    fun logEvent(name: String) = Analytics.logEvent(Analytics.createEvent("Main", name))
}
