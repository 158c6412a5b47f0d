package utils

import android.util.Log
import unnamed.AnalyticsEvent2
import zk.Analytics

/** The legacy camera screen's log and analytics events (through zk.Analytics). */
object Logger {
    fun log(message: String) = Log.d("Mirror", message)

    fun logError(tag: String, message: String) = Log.e("Mirror", "$tag: $message")

    fun createEvent(category: String, action: String) = Analytics.createEvent(category, action)

    fun createUserEvent(category: String, action: String) = Analytics.createEvent(category, action)

    fun logEvent(event: AnalyticsEvent2) = Analytics.logEvent(event)
}

/** The launch events: how the legacy camera screen was started. */
object LaunchEvents {
    fun launchEvent(type: String) = Analytics.createEvent("Launch", type)
}
