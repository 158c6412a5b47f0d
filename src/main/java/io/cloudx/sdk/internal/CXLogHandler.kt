package io.cloudx.sdk.internal

/**
 * Receives every entry logged through [CXLogger] while it is added.
 */
internal interface CXLogHandler {
    fun log(entry: CXLogger.LogEntry)

    /** Called when the handler is added to [CXLogger]. */
    fun onAdded() {}

    /** Called when the handler is removed from [CXLogger]. */
    fun onRemoved() {}
}
