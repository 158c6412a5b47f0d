/*
 * Log entries come in through trackLogEntry, each wrapped with a header and queued in a bounded
 * deque. A coroutine launched by start wakes on a fixed interval and calls flush, which drains the
 * deque and POSTs one JSON body through the api. The deque is the only state shared between
 * callers' threads and that coroutine, so every read or write of it happens inside
 * synchronized(this). Entries tracked before start stay buffered until the first flush after it.
 */
package io.cloudx.sdk.internal.telemetry

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.time.TrustedClock
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.randomUUID
import io.cloudx.sdk.internal.wire.v2.SDKBlockProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import kotlin.time.Duration.Companion.seconds

/**
 * Written from its callers (no first-commit file declares it; RemoteLogHandler forwards entries,
 * InitializationService builds it): buffers log entries (at most [TelemetryLogsConfig.maxBufferSize],
 * the oldest dropped first) and POSTs them to [sdkLogEndpointUrl] every
 * [TelemetryLogsConfig.flushIntervalSeconds] between [start] and [stop], as MetricsTelemetryTracker
 * does for metrics. Its own log lines start with "[RemoteLogTelemetryTracker]", which the handler skips.
 */
internal class RemoteLogTelemetryTracker(
    private val sdkBlockProvider: SDKBlockProvider,
    private val configPayload: String,
    private val sdkLogEndpointUrl: String,
    private val api: RemoteLogTelemetryApi,
    private val telemetryLogsConfig: TelemetryLogsConfig = TelemetryLogsConfig(),
    private val trustedClock: TrustedClock,
    private val scope: CoroutineScope = ThreadUtils.createIOScope("RemoteLogTelemetryTracker"),
) {
    private val buffer = ArrayDeque<JSONObject>()

    @Volatile
    private var flushJob: Job? = null

    fun trackLogEntry(level: String, message: String, timestampMs: Long, throwable: String?) {
        val entry = JSONObject().apply {
            // The header's sdkEventAt is the caller's timestamp, and appSentAt is the clock at
            // enqueue time, so the gap between them shows how late the entry reached the tracker.
            put("header", newTelemetryHeader(randomUUID(), timestampMs, trustedClock.now()))
            put("level", level)
            put("message", message)
            throwable?.let { put("throwable", it) }
        }
        synchronized(this) {
            // coerceAtLeast(1) means a size of 0 or less still keeps the newest entry; with size 3
            // and [a, b, c] full, adding d drops a and leaves [b, c, d].
            if (buffer.size >= telemetryLogsConfig.maxBufferSize.coerceAtLeast(1)) buffer.removeFirst()
            buffer.addLast(entry)
        }
    }

    fun start() {
        if (flushJob != null) return
        flushJob = scope.launch {
            while (isActive) {
                // The delay comes first, so the first send happens one full interval after start,
                // not at once.
                delay(telemetryLogsConfig.flushIntervalSeconds.seconds)
                flush()
            }
        }
    }

    fun stop() {
        // No final flush happens here: entries still buffered wait for a later start or a direct
        // flush call.
        flushJob?.cancel()
        flushJob = null
    }

    internal suspend fun flush() {
        val entries: List<JSONObject>
        synchronized(this) {
            // Copying and clearing under one lock means entries added during the POST go to the
            // next batch, and no entry is sent twice.
            entries = buffer.toList()
            buffer.clear()
        }
        if (entries.isEmpty()) return
        val body = JSONObject().apply {
            put("sdk", sdkBlockProvider.create().toJson())
            if (configPayload.isNotEmpty()) put("configTelemetryPayload", configPayload)
            put("logs", JSONArray(entries))
        }
        // The entries were already removed from the buffer, so a failed post drops them; they are
        // not re-queued.
        val result = api.post(url = sdkLogEndpointUrl, payload = body)
        if (result is CXResult.Failure) {
            CXLogger.d(TAG, "[$TAG] send of ${entries.size} log entries failed: ${result.error.formattedMessage}")
        }
    }

    private companion object {
        const val TAG = "RemoteLogTelemetryTracker"
    }
}
