package io.cloudx.sdk.internal.telemetry

import android.content.Context
import io.cloudx.sdk.internal.config.Config
import io.cloudx.sdk.internal.httpclient.CloudXHttpClient
import io.cloudx.sdk.internal.httpclient.JSON_MEDIA_TYPE
import io.cloudx.sdk.internal.httpclient.executeRequest
import io.cloudx.sdk.internal.httpclient.withBearerAuth
import io.cloudx.sdk.isNonRetryableClientError
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toSuccess
import kotlinx.coroutines.delay
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/*
 * Written from their callers (no first-commit file declares them; EventTelemetryTracker and
 * InitializationService use them): where each telemetry event goes, how it is sent, and the
 * auction facts an event carries.
 */

/** The event endpoints the init config names; an event whose endpoint is null is not sent. */
internal data class EventTelemetryEndpoints(
    val init: String?,
    val bidReq: String?,
    val loadSuccess: String?,
    val loss: String?,
    val impression: String?,
    val click: String?,
    val reward: String?,
    val adRevenue: String?,
    val gamAuctionResult: String?,
    val error: String?,
) {
    companion object {
        fun create(config: Config) = EventTelemetryEndpoints(
            init = config.sdkInitEndpointURL,
            bidReq = config.sdkBidReqEndpointURL,
            loadSuccess = config.sdkLoadSuccessEndpointURL,
            loss = config.sdkLossEndpointURL,
            impression = config.sdkImpressionEndpointURL,
            click = config.sdkClickEndpointURL,
            reward = config.sdkRewardEndpointURL,
            adRevenue = config.sdkAdRevenueEndpointURL,
            gamAuctionResult = config.sdkGamAuctionResultEndpointURL,
            error = config.sdkErrorEndpointURL,
        )
    }
}

/**
 * POSTs events as JSON with the app key, each in turn; a retryable failure is tried again up to
 * [maxRetries] times, waiting [retryDelayMs] doubled each time. The first failure left is returned.
 */
internal class EventTelemetryApi(
    private val context: Context,
    private val appKey: String,
    private val maxRetries: Int,
    private val retryDelayMs: Long,
) {
    suspend fun post(url: String, payloads: List<JSONObject>): CXResult<Unit> {
        var failure: CXResult.Failure? = null
        for (payload in payloads) {
            var attempt = 0
            while (true) {
                val result = send(url, payload)
                if (result !is CXResult.Failure) break
                if (result.error.code.isNonRetryableClientError() || attempt >= maxRetries) {
                    if (failure == null) failure = result
                    break
                }
                delay(retryDelayMs shl attempt)
                attempt++
            }
        }
        return failure ?: Unit.toSuccess()
    }

    private suspend fun send(url: String, payload: JSONObject): CXResult<Unit> = executeRequest(
        CloudXHttpClient.gzipInstance(context),
        Request.Builder().url(url).withBearerAuth(appKey)
            .post(payload.toString().toRequestBody(JSON_MEDIA_TYPE)).build(),
    ) { _, _ -> Unit.toSuccess() }
}

/** The auction an ad event belongs to. */
internal data class TelemetryAuctionContext(
    val auctionId: String,
    val adUnitId: String,
    val adType: String,
    val placement: String?,
    val customData: String?,
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("auctionId", auctionId)
        put("adUnitId", adUnitId)
        put("adType", adType)
        placement?.let { put("placement", it) }
        customData?.let { put("customData", it) }
    }
}

/** What became of one bid of an auction, reported with the impression. */
internal data class TelemetryBidOutcome(
    val bidPayload: String,
    val outcome: Outcome,
) {
    enum class Outcome(val wire: String) {
        SERVED("served"),
    }
}

/** Why a bid lost, as its numeric [code] (its reasons come in with the code that reports losses). */
internal enum class LossReason(val code: Int)

/** A telemetry header stamped with the event's time. */
internal fun newTelemetryHeader(timestampMs: Long): JSONObject =
    newTelemetryHeader(io.cloudx.sdk.internal.util.randomUUID(), timestampMs, timestampMs)
