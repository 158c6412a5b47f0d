package unnamed

import android.content.Context
import android.util.Log

/**
 * The application's own logger: writes messages, events and keys to the system log under the
 * package name.
 */
class ApplicationLogger(context: Context) : AnalyticsLogger {
    private val tag: String = context.packageName

    override fun log(message: String) {
        Log.i(tag, message)
    }

    override fun logEvent(event: AnalyticsEvent2) {
        Log.i(tag, "Event: $event")
    }

    override fun setKey(key: String, value: String) {
        Log.i(tag, "Key: $key=$value")
    }
}
