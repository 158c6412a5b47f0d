package io.cloudx.sdk.internal.remotelog

import io.cloudx.sdk.CloudXLogLevel
import io.cloudx.sdk.internal.CXLogHandler
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.telemetry.RemoteLogTelemetryTracker
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.seconds

/**
 * Forwards log entries to the server via [RemoteLogTelemetryTracker].
 *
 * All filtering (level, message filters, entry and duration limits) happens client-side.
 */
internal class RemoteLogHandler(
    private val config: RemoteLogConfig,
    private val remoteLogTracker: RemoteLogTelemetryTracker,
    private val scope: CoroutineScope = ThreadUtils.createIOScope("RemoteLogHandler"),
) : CXLogHandler {

    private val logger = CXLogger.forComponent("RemoteLogHandler")
    private val entryCount = AtomicInteger(0)

    /**
     * Set to true when the handler is stopped: either [stop] was called (e.g. via [onRemoved]) or
     * one of the configured limits (`maxEntries` / `durationSeconds`) was reached.
     * Stopped handlers ignore all incoming log calls.
     */
    @Volatile
    private var stopped = false

    /**
     * Job started in [onAdded] that marks the handler stopped once
     * [RemoteLogConfig.durationSeconds] elapses. Cancelled by [stop].
     */
    @Volatile
    private var durationJob: Job? = null

    init {
        logger.i(
            "Created: minLevel=${config.minLevel}, filters=${config.messageFilters}, " +
                    "durationSeconds=${config.durationSeconds}, maxEntries=${config.maxEntries}"
        )
    }

    override fun log(entry: CXLogger.LogEntry) {
        // This is a volatile read, so a stop from the duration job or from another thread is seen
        // here without locking.
        if (stopped) return
        if (!shouldCollect(entry)) return

        config.maxEntries?.let { max ->
            val count = entryCount.incrementAndGet()
            // Each caller gets a distinct count, so at most max entries are forwarded, even under
            // concurrent calls. For example, with max = 3, the fourth collected entry stops the
            // handler and is dropped. Only entries that passed shouldCollect are counted.
            if (count > max) {
                stopped = true
                return
            }
        }

        remoteLogTracker.trackLogEntry(
            level = entry.level.toWireString(),
            message = entry.message,
            timestampMs = entry.timestamp,
            throwable = entry.throwable?.toString(),
        )
    }

    override fun onAdded() {
        remoteLogTracker.start()
        config.durationSeconds?.let { seconds ->
            durationJob = scope.launch {
                delay(seconds.seconds)
                stopped = true
            }
        }
    }

    override fun onRemoved() {
        stop()
    }

    fun stop() {
        stopped = true
        // Cancelling the timer keeps a pending delay from lingering in the scope after removal.
        durationJob?.cancel()
        durationJob = null
        remoteLogTracker.stop()
    }

    private fun shouldCollect(entry: CXLogger.LogEntry): Boolean {
        // Always filter out NONE-level entries
        if (entry.level == CloudXLogLevel.NONE) return false
        // Level filter
        if (entry.level.priority < config.minLevel.priority) return false
        // Skip the tracker's own log lines (guard against feedback loop)
        if (entry.message.startsWith("[RemoteLogTelemetryTracker]")) return false
        // Message filter
        if (config.messageFilters.isNotEmpty() &&
            config.messageFilters.none { entry.message.contains(it, ignoreCase = true) }) return false
        return true
    }

    /** Maps [CloudXLogLevel] to the server's expected wire string. */
    private fun CloudXLogLevel.toWireString(): String = when (this) {
        // VERBOSE has no wire value of its own and is sent as DEBUG.
        CloudXLogLevel.VERBOSE, CloudXLogLevel.DEBUG -> "DEBUG"
        CloudXLogLevel.INFO -> "INFO"
        CloudXLogLevel.WARN -> "WARNING"
        CloudXLogLevel.ERROR -> "ERROR"
        CloudXLogLevel.NONE -> "DEBUG" // never reached
    }
}
