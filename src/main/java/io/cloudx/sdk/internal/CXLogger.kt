/*
 * Turns each levelled call into one LogEntry and hands it to every added handler, in the order
 * they were added. Levels are not filtered here, so every entry reaches every handler. The handler
 * list is copy-on-write, so logging and resetHandlers loop over a snapshot, and handlers added or
 * removed meanwhile do not disturb a loop already running.
 */
package io.cloudx.sdk.internal

import io.cloudx.sdk.CloudXLogLevel
import io.cloudx.sdk.CloudXLogger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's log: each entry goes to every added [CXLogHandler]. [LogcatHandler] is the
 * default handler, the only one after [resetHandlers].
 */
internal object CXLogger {

    data class LogEntry(
        val level: CloudXLogLevel,
        val tag: String,
        val message: String,
        val throwable: Throwable? = null,
        val timestamp: Long = System.currentTimeMillis(),
    )

    /**
     * Starts with LogcatHandler so entries are shown before any handler is added.
     */
    private val handlers = CopyOnWriteArrayList<CXLogHandler>(listOf(LogcatHandler))

    fun forComponent(component: String): CloudXLogger = ScopedLogger(component)

    fun forAdUnit(component: String, adUnitId: String): CloudXLogger = ScopedLogger(component, adUnitId)

    fun addHandler(handler: CXLogHandler) {
        /**
         * addIfAbsent ignores a handler already in the list, so onAdded fires only on its first
         * add.
         */
        if (handlers.addIfAbsent(handler)) handler.onAdded()
    }

    /** Removes every handler but the default one. */
    fun resetHandlers() {
        // The loop walks a snapshot, so removing entries inside it is allowed.
        for (handler in handlers) {
            if (handler !== LogcatHandler) {
                handlers.remove(handler)
                handler.onRemoved()
            }
        }
        // Puts LogcatHandler back if it is missing; if it is still present, nothing changes.
        handlers.addIfAbsent(LogcatHandler)
    }

    fun v(tag: String, message: String, throwable: Throwable? = null) = log(CloudXLogLevel.VERBOSE, tag, message, throwable)
    fun d(tag: String, message: String, throwable: Throwable? = null) = log(CloudXLogLevel.DEBUG, tag, message, throwable)
    fun i(tag: String, message: String, throwable: Throwable? = null) = log(CloudXLogLevel.INFO, tag, message, throwable)
    fun w(tag: String, message: String, throwable: Throwable? = null) = log(CloudXLogLevel.WARN, tag, message, throwable)
    fun e(tag: String, message: String, throwable: Throwable? = null) = log(CloudXLogLevel.ERROR, tag, message, throwable)

    private fun log(level: CloudXLogLevel, tag: String, message: String, throwable: Throwable?) {
        // The timestamp is taken once here, so every handler sees the same time for an entry.
        val entry = LogEntry(level, tag, message, throwable)
        for (handler in handlers) handler.log(entry)
    }
}
