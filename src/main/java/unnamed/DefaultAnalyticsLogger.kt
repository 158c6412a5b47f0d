/*
 * Sends every logger call to the debug log under one tag; logged events are also added to
 * EventHistory, so the debug event log lists them.
 */
package unnamed

import android.util.Log

/**
 * Debug logger: echoes everything to the debug log.
 */
class DefaultAnalyticsLogger : AnalyticsLogger {
    override fun log(message: String) {
        Log.d(TAG, message)
    }

    override fun logEvent(event: AnalyticsEvent2) {
        Log.d(TAG, "Event: $event")
        EventHistory.add(event)
    }

    override fun setKey(key: String, value: String) {
        Log.d(TAG, "Key: $key=$value")
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
