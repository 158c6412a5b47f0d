/*
 * Metrics enter through track(), which keeps only names listed in the config, applies two random
 * sampling gates, stamps a header and appends to a deque shared under the instance lock. flush()
 * drains that deque in one locked step, groups the drained entries by metric name into a single
 * JSON body together with the SDK block, and posts it once; a failed post is only logged. A null
 * endpoint URL turns both paths into no-ops and starts no coroutines. stop() cancels the timer and
 * the lifecycle collector but does not flush.
 */
package io.cloudx.sdk.internal.telemetry

import androidx.lifecycle.Lifecycle
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.common.service.processLifecycleEvents
import io.cloudx.sdk.internal.time.TrustedClock
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.randomUUID
import io.cloudx.sdk.internal.wire.v2.SDKBlockProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds

/**
 * Queues [TelemetryMetric] values and POSTs them to the first-party
 * `endpointUrl` from the backend response.
 *
 * - Periodic flush: [TelemetryMetricsConfig.sendIntervalSeconds] interval
 * - Flush on process stop
 * - Capped queue that drops the oldest entry when full
 */
internal class MetricsTelemetryTracker(
    private val sdkBlockProvider: SDKBlockProvider,
    private val configPayload: String,
    private val endpointUrl: String?,
    private val api: MetricsTelemetryApi,
    private val config: TelemetryMetricsConfig = TelemetryMetricsConfig(),
    private val trustedClock: TrustedClock,
    private val random: Random = Random.Default,
    scope: CoroutineScope = ThreadUtils.createIOScope("MetricsTelemetryTracker"),
    appLifecycleEvents: Flow<Lifecycle.Event>? = null,
) {
    private val logger = CXLogger.forComponent("MetricsTelemetryTracker")

    // Items are stamped with headers at track() time; flush() only works on
    // a local snapshot. synchronized blocks in track() and flush() protect
    // the queue across threads.
    data class QueueEntry(val header: JSONObject, val metric: TelemetryMetric)

    /**
     * Guarded by synchronized(this): track() adds at most one entry per call and flush() takes
     * every entry at once.
     */
    private val queue = ArrayDeque<QueueEntry>()

    @Volatile
    private var sendJob: Job? = null

    @Volatile
    private var lifecycleJob: Job? = null

    init {
        if (endpointUrl != null) {
            logger.d(
                """Starting metrics tracker (interval=${config.sendIntervalSeconds}s, maxQueue=${config.maxQueueSize}, sampleRate=${config.sampleRate}, metrics=${config.metrics.keys})"""
            )

            // The delay runs before each flush, so with sendIntervalSeconds = 30 the first send
            // happens about 30 seconds after construction.
            sendJob = scope.launch {
                while (isActive) {
                    delay(config.sendIntervalSeconds.seconds)
                    flush()
                }
            }

            // A flow passed to the constructor replaces the process lifecycle events.
            val lifecycleFlow = appLifecycleEvents ?: processLifecycleEvents()

            lifecycleJob = scope.launch {
                lifecycleFlow.collect { event ->
                    if (event == Lifecycle.Event.ON_STOP) {
                        // Sends whatever is queued each time the app reaches ON_STOP, without
                        // waiting for the timer.
                        flush()
                    }
                }
            }
        }
    }

    internal suspend fun flush() {
        // Returns before touching the queue when there is no endpoint, and track() queues nothing
        // in that case either.
        val targetUrl = endpointUrl ?: return

        val items: List<QueueEntry>
        // Copying and clearing in one locked step means a metric tracked during the slow post
        // lands in the next batch, so it is neither lost nor sent twice.
        synchronized(this) {
            items = queue.toList()
            queue.clear()
        }
        if (items.isEmpty()) return

        val body = JSONObject().apply {
            put("sdk", sdkBlockProvider.create().toJson())
            // An empty payload leaves the key out of the body entirely.
            if (configPayload.isNotEmpty()) put("configTelemetryPayload", configPayload)
        }

        // Group by metric name with pre-stamped headers
        val grouped = items.groupBy { it.metric.name }
        // Each metric name becomes a top-level key holding an array, so five entries across two
        // names give two arrays.
        for ((metricName, entries) in grouped) {
            val arr = JSONArray()
            for (entry in entries) {
                val item = entry.metric.toJson()
                item.put("header", entry.header)
                arr.put(item)
            }
            body.put(metricName, arr)
        }

        logger.d("Flushing ${items.size} metrics")

        // Drained entries are not put back on failure.
        when (val result = api.post(url = targetUrl, payload = body)) {
            is CXResult.Success -> {
                logger.d("Successfully sent ${items.size} metrics (first-party)")
            }

            is CXResult.Failure -> {
                val msg = result.error.formattedMessage
                logger.w("First-party metrics send failed: $msg")
            }
        }
    }

    fun stop() {
        logger.d("Stopping metrics tracker")
        // Anything still queued stays until flush() is called directly, and track() keeps
        // accepting metrics afterwards.
        sendJob?.cancel()
        sendJob = null

        lifecycleJob?.cancel()
        lifecycleJob = null
    }

    fun track(metric: TelemetryMetric) {
        // No endpoint = feature silently disabled
        if (endpointUrl == null) return

        // Metric not in config = skip
        val metricConfig = config.metrics[metric.name]
        if (metricConfig == null) {
            logger.v("Skipping ${metric.name} (not in config)")
            return
        }

        // Global sample gate
        if (config.sampleRate < 1.0 && random.nextDouble() > config.sampleRate) {
            // Reached when nextDouble(), drawn from [0, 1), exceeds the rate, so sampleRate 0.25
            // ends about 75% of calls here; a rate of 1.0 or more skips the draw.
            logger.v("Sampled out ${metric.name} (global gate)")
            return
        }

        // Per-metric sample gate
        if (metricConfig.sampleRate < 1.0 && random.nextDouble() > metricConfig.sampleRate) {
            // The two gates compound: a global rate of 0.5 and a per-metric rate of 0.2 keep about
            // 10% of calls.
            logger.v("Sampled out ${metric.name} (per-metric gate)")
            return
        }

        // appSentAt records the trusted-clock time of enqueueing, not of the later post.
        val entry = QueueEntry(
            header = newTelemetryHeader(
                messageId = randomUUID(),
                sdkEventAt = metric.timestamp,
                appSentAt = trustedClock.now(),
            ),
            metric = metric,
        )

        synchronized(this) {
            // coerceAtLeast(1) keeps a zero or negative maxQueueSize at one slot; with a maximum
            // of 3 and 3 queued, the fourth metric evicts the first.
            if (queue.size >= config.maxQueueSize.coerceAtLeast(1)) {
                val dropped = queue.removeFirst()
                logger.d("Queue full, dropped oldest metric: ${dropped.metric.name}")
            }
            queue.addLast(entry)
            logger.v("Queued ${metric.name} (queue size: ${queue.size})")
        }
    }
}
