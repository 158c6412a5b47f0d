/*
 * Buffers telemetry metrics until a tracker is attached, then forwards each one to that tracker.
 * Every public method launches its work on scope, so the buffer and the tracker are changed only
 * inside those coroutines.
 */
package io.cloudx.sdk.internal.telemetry

import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TelemetryMetricsCollector(
    private val scope: CoroutineScope = ThreadUtils.createMainScope("TelemetryMetricsCollector"),
    private val maxPendingMetrics: Int = MAX_PENDING_METRICS,
) {

    private var tracker: MetricsTelemetryTracker? = null

    private val pendingMetrics = mutableListOf<TelemetryMetric>()

    private val logger: CloudXLogger = CXLogger.forComponent("TelemetryMetricsCollector")

    /**
     * Replays buffered metrics to the new tracker in arrival order, then clears the buffer before
     * making it the live target.
     */
    fun attachTracker(metricsTelemetryTracker: MetricsTelemetryTracker) {
        scope.launch {
            for (metric in pendingMetrics) {
                metricsTelemetryTracker.track(metric)
            }

            pendingMetrics.clear()
            tracker = metricsTelemetryTracker
        }
    }

    /**
     * After this, new metrics are buffered again, starting from an empty list.
     */
    fun detachTracker() {
        scope.launch {
            tracker = null
            pendingMetrics.clear()
        }
    }

    fun track(metric: TelemetryMetric) {
        scope.launch {
            val currentTracker = tracker
            if(currentTracker != null) {
                currentTracker.track(metric)
            } else {
                // Caps the buffer: with the default limit of 100, the 101st metric that arrives
                // before any tracker is attached is dropped with a warning.
                if (pendingMetrics.size < maxPendingMetrics) {
                    pendingMetrics += metric
                } else {
                    logger.w("Metrics queue full, dropping metric: ${metric.name}")
                }
            }
        }
    }

    companion object {

        private const val MAX_PENDING_METRICS = 100

        val instance by lazy { TelemetryMetricsCollector() }
    }
}
