package io.cloudx.sdk.internal.telemetry

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.store.CXPendingEventStore
import io.cloudx.sdk.internal.time.TrustedClock
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.wire.v2.SDKBlockProvider
import io.cloudx.sdk.isNonRetryableClientError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Posts telemetry events to the configured endpoints.
 *
 * Each event includes a common envelope: `{ header, sdk, configTelemetryPayload?, ... }`.
 */
internal class EventTelemetryTracker(
    private val sdkBlockProvider: SDKBlockProvider,
    private val configPayload: String,
    private val endpoints: EventTelemetryEndpoints,
    private val api: EventTelemetryApi,
    private val pendingEventStore: CXPendingEventStore<PendingTelemetryEvent>,
    private val trustedClock: TrustedClock,
    private val oncePerAuctionEvents: Set<String> = emptySet(),
    private val scope: CoroutineScope = ThreadUtils.createIOScope("EventTelemetryTracker"),
) {
    private val logger = CXLogger.forComponent("EventTelemetryTracker")

    // Dedup key for per-auction events. Only accessed under [sentAuctionEvents]'s monitor.
    data class AuctionEventKey(val auctionId: String, val eventType: String)

    // Tracks which per-auction events have already been sent. Guarded by [sentAuctionEvents].
    private val sentAuctionEvents = mutableSetOf<AuctionEventKey>()

    // Reserved keys that generic integration events must not override.
    private val reservedIntegrationKeys = setOf(
        "header", "sdk", "configTelemetryPayload", "source", "event",
    )

    // Per-auction bid outcomes.
    // Under the same monitor as [sentAuctionEvents]. Read and cleared in [trackImpression].
    private val auctionBidOutcomes = mutableMapOf<String, List<TelemetryBidOutcome>>()

    private fun postAsync(endpointUrl: String?, block: (JSONObject) -> Unit) {
        // With no endpoint configured, the event is dropped at once. It is neither built nor
        // persisted.
        val eventEndpoint = endpointUrl ?: return
        // The timestamp is read on the calling thread, before launch, so the header records when
        // the event happened rather than when the coroutine got to run.
        val trustedTimestamp = trustedClock.now()

        scope.launch {
            // 1. Build Body
            val json = JSONObject()
            json.put("header", newTelemetryHeader(timestampMs = trustedTimestamp))
            json.put("sdk", sdkBlockProvider.create().toJson())
            // An empty config payload is left out instead of being sent as an empty string.
            if (configPayload.isNotEmpty()) {
                json.put("configTelemetryPayload", configPayload)
            }

            // 2. Inject specific fields (e.g. auction, bid)
            block(json)

            // 3. Send (Network or Disk Fallback)
            sendAndPersistOnFailure(
                eventEndpoint,
                listOf(json),
                listOf(PendingTelemetryEvent(eventEndpoint, json.toString()))
            )
        }
    }

    /**
     * Posts an event and suppresses it if the [eventType] is one-shot for this auction
     * and has already been sent.
     */
    private fun postAuctionEvent(
        endpointUrl: String?,
        eventType: String,
        auction: TelemetryAuctionContext,
        block: (JSONObject) -> Unit,
    ) {
        // Only event types listed in oncePerAuctionEvents are deduplicated. Every other type is
        // posted each time it is tracked.
        if (eventType in oncePerAuctionEvents) {
            val key = AuctionEventKey(auction.auctionId, eventType)
            // add() returns false if the key is already present, so the check and the mark happen
            // as one step under the lock. The key is marked before the send runs, so a failed send
            // still counts as sent and is never re-posted through this path.
            val isNew = synchronized(sentAuctionEvents) { sentAuctionEvents.add(key) }
            if (!isNew) {
                logger.d("Suppressing duplicate $eventType for auction ${auction.auctionId}")
                return
            }
        }
        postAsync(endpointUrl, block)
    }

    /**
     * Adds client-observed `bid` fields (creativeId, realizedRevenueUsd) to an
     * impression / reward / click event. All fields optional.
     */
    private fun JSONObject.putClientBidFields(
        creativeId: String? = null,
        realizedRevenueUsd: Double? = null,
    ) {
        val bid = JSONObject()

        // A blank creativeId is treated like null and left out.
        creativeId?.takeIf { it.isNotBlank() }?.let { bid.put("creativeId", it) }
        realizedRevenueUsd?.let { bid.put("realizedRevenueUsd", it) }

        // The bid object is attached only when it has at least one field, so events without client
        // data carry no empty "bid".
        if (bid.length() > 0) {
            put("bid", bid)
        }
    }

    /**
     * Sends events to the network. If the call fails with a retriable error,
     * persists them to disk for a later retry via [retryPendingEvents].
     * Non-retryable client errors are discarded — they will never succeed.
     */
    private suspend fun sendAndPersistOnFailure(
        endpointUrl: String,
        payloads: List<JSONObject>,
        pendingEvents: List<PendingTelemetryEvent>,
    ) {
        val result = api.post(endpointUrl, payloads)
        // The non-retryable check must come before the generic Failure branch. Otherwise permanent
        // client errors would be persisted and retried forever.
        if (result is CXResult.Failure && result.error.code.isNonRetryableClientError()) {
            // Permanent client errors won't succeed on retry.
            logger.w("Discarding ${pendingEvents.size} telemetry events after client error")
            return
        }
        if (result is CXResult.Failure) {
            logger.d("Persisting ${pendingEvents.size} failed telemetry events for retry")
            pendingEvents.forEach { pendingEventStore.append(it) }
        }
    }

    /**
     * Clears per-auction state for [auctionId]: dedup entries and bid outcomes.
     */
    fun clearAuctionDedup(auctionId: String) {
        synchronized(sentAuctionEvents) {
            // After this, one-shot events for the same auctionId can be sent again, and any
            // outcomes not yet read by an impression are lost.
            sentAuctionEvents.removeAll { it.auctionId == auctionId }
            auctionBidOutcomes.remove(auctionId)
        }
    }

    /**
     * Reads all previously persisted telemetry events from disk
     * and re-sends them grouped by endpoint.
     */
    fun retryPendingEvents() {
        scope.launch {
            // The store is emptied before sending. Events survive only because a retriable failure
            // in sendAndPersistOnFailure appends them again.
            val allPending = pendingEventStore.readAllAndClear()
            if (allPending.isEmpty()) return@launch

            logger.d("Retrying ${allPending.size} pending telemetry events")

            // Group by endpoint so we send one request per endpoint with the batch array.
            val grouped = allPending.groupBy { it.endpointUrl }
            for ((url, events) in grouped) {
                // Entries that cannot be parsed are left out of the request, so payloads can be
                // shorter than events.
                val payloads = events.mapNotNull { pending ->
                    runCatching { JSONObject(pending.event) }.getOrNull() // Corrupted entry — skip silently
                }
                // One request per endpoint. On a retriable failure, every stored event of that
                // group goes back to the store, including the ones left out of payloads.
                sendAndPersistOnFailure(url, payloads, events)
            }
        }
    }

    /**
     * Sets the per-bid outcomes for the auction, so that they are available
     * when the later `impression` event fires.
     */
    fun setBidOutcomes(auctionId: String, outcomes: List<TelemetryBidOutcome>) {
        synchronized(sentAuctionEvents) {
            // toList() stores a copy, so later changes to the caller's list do not change what the
            // impression sends.
            auctionBidOutcomes[auctionId] = outcomes.toList()
        }
    }

    fun trackAdRevenue(adRevenue: JSONObject, auctionPayload: String? = null) {
        postAsync(endpoints.adRevenue) { json ->
            json.put("adRevenue", adRevenue)
            if (!auctionPayload.isNullOrEmpty()) {
                json.put("auctionTelemetryPayload", auctionPayload)
            }
        }
    }

    fun trackBidRequest(auction: TelemetryAuctionContext, auctionPayload: String = "") {
        postAuctionEvent(endpoints.bidReq, "bidReq", auction) { json ->
            json.put("auction", auction.toJson())
            if (auctionPayload.isNotEmpty()) {
                json.put("auctionTelemetryPayload", auctionPayload)
            }
        }
    }

    fun trackClick(
        auction: TelemetryAuctionContext,
        auctionPayload: String,
        bidPayload: String,
        clickCount: Int,
        creativeId: String? = null,
    ) {
        postAuctionEvent(endpoints.click, "click", auction) { json ->
            json.put("auction", auction.toJson())
            if (auctionPayload.isNotEmpty()) {
                json.put("auctionTelemetryPayload", auctionPayload)
            }
            if (bidPayload.isNotEmpty()) {
                json.put("bidTelemetryPayload", bidPayload)
            }
            json.put("clickCount", clickCount)
            json.putClientBidFields(creativeId)
        }
    }

    fun trackError(message: String, details: String?) {
        postAsync(endpoints.error) { json ->
            json.put("message", message)
            if (!details.isNullOrBlank()) {
                json.put("details", details)
            }
        }
    }

    fun trackImpression(
        auction: TelemetryAuctionContext,
        auctionPayload: String,
        bidPayload: String,
        creativeId: String? = null,
        realizedRevenueUsd: Double? = null,
    ) {
        // Read bid outcomes BEFORE posting so the closure body does not race with
        // later mutations to [auctionBidOutcomes] outside the dedup block.
        val outcomes = synchronized(sentAuctionEvents) { auctionBidOutcomes.remove(auction.auctionId) }
        postAuctionEvent(endpoints.impression, "impression", auction) { json ->
            json.put("auction", auction.toJson())
            if (auctionPayload.isNotEmpty()) {
                json.put("auctionTelemetryPayload", auctionPayload)
            }
            if (bidPayload.isNotEmpty()) {
                json.put("bidTelemetryPayload", bidPayload)
            }
            json.putClientBidFields(creativeId, realizedRevenueUsd)
            bidOutcomesJson(outcomes)?.let { json.put("bidOutcomes", it) }
        }
    }

    private fun bidOutcomesJson(outcomes: List<TelemetryBidOutcome>?): JSONArray? {
        if (outcomes == null) return null
        val filtered = outcomes.filter { it.bidPayload.isNotEmpty() }

        // Omit unless exactly one SERVED bid is present.
        if (filtered.count { it.outcome == TelemetryBidOutcome.Outcome.SERVED } != 1) return null

        return JSONArray().apply {
            for (item in filtered) {
                put(
                    JSONObject()
                        .put("bidTelemetryPayload", item.bidPayload)
                        .put("outcome", item.outcome.wire),
                )
            }
        }
    }

    fun trackInit() {
        // Init carries only the common envelope.
        postAsync(endpoints.init) {}
    }

    fun trackIntegrationEvent(source: String, event: String, payloadJson: String) {
        postAsync(endpoints.gamAuctionResult) { json ->
            json.put("source", source)
            json.put("event", event)

            // If payloadJson is not valid JSON, the event is still sent, carrying only source and
            // event.
            val trackerPayload = runCatching { JSONObject(payloadJson) }.getOrNull()
            trackerPayload?.keys()?.forEach { key ->
                // Skip reserved keys and keys already present in the event
                if (key in reservedIntegrationKeys || json.has(key)) {
                    logger.w("Dropping reserved key '$key' from integration payload")
                } else {
                    json.put(key, trackerPayload.get(key))
                }
            }
        }
    }

    fun trackLoadSuccess(auction: TelemetryAuctionContext, auctionPayload: String, bidPayload: String) {
        postAuctionEvent(endpoints.loadSuccess, "loadSuccess", auction) { json ->
            json.put("auction", auction.toJson())
            if (auctionPayload.isNotEmpty()) {
                json.put("auctionTelemetryPayload", auctionPayload)
            }
            if (bidPayload.isNotEmpty()) {
                json.put("bidTelemetryPayload", bidPayload)
            }
        }
    }

    fun trackLoss(
        auction: TelemetryAuctionContext,
        auctionPayload: String,
        bidPayload: String,
        lossReason: LossReason,
        error: CloudXError? = null,
    ) {
        postAuctionEvent(endpoints.loss, "loss", auction) { json ->
            json.put("auction", auction.toJson())
            if (auctionPayload.isNotEmpty()) {
                json.put("auctionTelemetryPayload", auctionPayload)
            }
            if (bidPayload.isNotEmpty()) {
                json.put("bidTelemetryPayload", bidPayload)
            }
            json.put("lossReason", lossReason.code)
            if (error != null) {
                json.put("errorCode", error.code.code)
                json.put("errorMessage", error.message)
            }
        }
    }

    fun trackReward(
        auction: TelemetryAuctionContext,
        auctionPayload: String,
        bidPayload: String,
        rewardAmount: Int,
        rewardLabel: String,
        creativeId: String? = null,
    ) {
        postAuctionEvent(endpoints.reward, "reward", auction) { json ->
            json.put("auction", auction.toJson())
            if (auctionPayload.isNotEmpty()) {
                json.put("auctionTelemetryPayload", auctionPayload)
            }
            if (bidPayload.isNotEmpty()) {
                json.put("bidTelemetryPayload", bidPayload)
            }
            json.put("rewardAmount", rewardAmount)
            json.put("rewardLabel", rewardLabel)
            json.putClientBidFields(creativeId)
        }
    }

    companion object {
        /** trackAdRevenue's event body (CallbackDispatcher kind 5). */
        @JvmStatic
        fun b(adRevenue: JSONObject, auctionPayload: String?, json: JSONObject) {
            json.put("adRevenue", adRevenue)
            if (!auctionPayload.isNullOrEmpty()) {
                json.put("auctionTelemetryPayload", auctionPayload)
            }
        }

        /** trackError's event body (CallbackDispatcher kind 6). */
        @JvmStatic
        fun i(message: String, details: String?, json: JSONObject) {
            json.put("message", message)
            if (!details.isNullOrBlank()) {
                json.put("details", details)
            }
        }

        /** trackBidRequest's event body (CallbackDispatcher kind 7). */
        @JvmStatic
        fun d(auction: TelemetryAuctionContext, auctionPayload: String, json: JSONObject) {
            json.put("auction", auction.toJson())
            if (auctionPayload.isNotEmpty()) {
                json.put("auctionTelemetryPayload", auctionPayload)
            }
        }
    }
}
