package io.cloudx.sdk.internal.tracker

import android.os.SystemClock
import io.cloudx.sdk.internal.AdType
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Written from its callers (InitializationService creates one per run; AdLifecycleTracker and
 * BidSignalsProvider use it; no first-commit file declares it): this session's impressions by ad
 * type, clicks per auction and the time from the session's start to its first impression.
 */
internal class SessionMetricsTracker {

    private val startedAtMs = SystemClock.elapsedRealtime()
    private val impressions = ConcurrentHashMap<String, AtomicInteger>()
    private val clicks = ConcurrentHashMap<String, AtomicInteger>()
    private val firstImpressionRecorded = AtomicBoolean(false)

    fun recordImpression(adType: AdType) {
        impressions.getOrPut(adType.name) { AtomicInteger() }.incrementAndGet()
    }

    /** The time to the first ad, once: null after the first call. */
    fun maybeRecordFirstImpression(): Long? =
        if (firstImpressionRecorded.compareAndSet(false, true)) SystemClock.elapsedRealtime() - startedAtMs else null

    fun incrementAndGetClickCount(auctionId: String): Int =
        clicks.getOrPut(auctionId) { AtomicInteger() }.incrementAndGet()

    fun toJson(): JSONObject = JSONObject().apply {
        put("durationMs", SystemClock.elapsedRealtime() - startedAtMs)
        put("impressions", JSONObject().apply { impressions.forEach { (type, n) -> put(type, n.get()) } })
    }
}
