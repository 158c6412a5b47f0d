/*
 * Sends SDK log entries to Android Logcat. Entries below the minLevel threshold are dropped, and
 * each remaining level picks the matching Log call with the entry's tag, message and throwable.
 */
package io.cloudx.sdk.internal

import android.util.Log
import io.cloudx.sdk.CloudXLogLevel

internal object LogcatHandler : CXLogHandler {

    /**
     * Volatile so that a threshold changed on one thread is seen by threads that are logging.
     */
    @Volatile
    var minLevel: CloudXLogLevel = CloudXLogLevel.NONE

    override fun log(entry: CXLogger.LogEntry) {
        if (entry.level.priority < minLevel.priority) return
        when (entry.level) {
            CloudXLogLevel.VERBOSE -> Log.v(entry.tag, entry.message, entry.throwable)
            CloudXLogLevel.DEBUG -> Log.d(entry.tag, entry.message, entry.throwable)
            CloudXLogLevel.INFO -> Log.i(entry.tag, entry.message, entry.throwable)
            CloudXLogLevel.WARN -> Log.w(entry.tag, entry.message, entry.throwable)
            CloudXLogLevel.ERROR -> Log.e(entry.tag, entry.message, entry.throwable)
            // A NONE entry prints nothing, even when it passes the threshold.
            CloudXLogLevel.NONE -> {}
        }
    }
}
