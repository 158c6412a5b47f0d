package unnamed

import android.util.Log

/**
 * Shortcut to the analytics hub for code that logs through the app.
 */
object AppLogger {
    @JvmField
    val hub: AnalyticsHub = AnalyticsHub

    @JvmStatic
    fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    /** code names the known issue the error belongs to. */
    @JvmStatic
    fun logError(code: String, throwable: Throwable) {
        Log.e(TAG, code, throwable)
        hub.instance.log("$code: $throwable")
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        Log.e(TAG, "Exception", throwable)
        hub.instance.log(throwable.toString())
    }

    private const val TAG = "AppLogger"
}
