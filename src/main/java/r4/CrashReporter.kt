package r4

import android.util.Log
import unnamed.AnalyticsEvent2
import unnamed.AppLogger

/** The legacy screens' crash reporting: breadcrumb events to the log, errors to the app's error log. */
object CrashReporter {
    @JvmStatic
    fun logEvent(event: AnalyticsEvent2) {
        Log.i("CrashReporter", event.toString())
    }

    @JvmStatic
    fun report(tag: String, throwable: Throwable) = AppLogger.logError(tag, throwable)
}
