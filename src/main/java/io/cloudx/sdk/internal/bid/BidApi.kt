package io.cloudx.sdk.internal.bid

import android.content.Context
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.isNonRetryableClientError
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.httpclient.CloudXHttpClient
import io.cloudx.sdk.internal.httpclient.executeRequest
import io.cloudx.sdk.internal.httpclient.withBearerAuth
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toSuccess
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Written from its callers (the ad managers' factories build one per ad unit; no first-commit file
 * declares it): posts an auction's bid request to the config's auction endpoint and reads the
 * bids. A transport failure or server error is tried again up to [maxBidRequestRetries] times; an
 * empty answer (HTTP 204) is an auction without bids. A debug override, where one is set, answers
 * instead of the server.
 */
internal class BidApi(
    private val context: Context,
    private val auctionEndpointUrl: String,
    private val timeoutMillis: Int,
    private val maxBidRequestRetries: Int,
    @Suppress("unused") private val eventTelemetryTracker: EventTelemetryTracker,
    private val bidResponseOverrideLoader: BidResponseOverrideLoader? = null,
) {
    private val logger = CXLogger.forComponent("BidApi")

    suspend fun requestBids(appKey: String, bidRequest: JSONObject): CXResult<List<Bid>> {
        bidResponseOverrideLoader?.load()?.let { return runCatching { jsonToBids(it) }.getOrDefault(emptyList()).toSuccess() }
        var attempt = 0
        while (true) {
            val result = executeRequest(
                CloudXHttpClient.gzipInstance(context),
                Request.Builder().url(auctionEndpointUrl).withBearerAuth(appKey)
                    .post(bidRequest.toString().toRequestBody(JSON)).build(),
                timeoutMs = timeoutMillis.toLong(),
                onOk = { _, body ->
                    try {
                        jsonToBids(body).toSuccess()
                    } catch (e: Exception) {
                        CXResult.Failure(CloudXErrorCode.NETWORK_INVALID_RESPONSE.let {
                            io.cloudx.sdk.CloudXError(it, e.message, e)
                        })
                    }
                },
                onNoContent = { _, _ -> emptyList<Bid>().toSuccess() },
            )
            val error = (result as? CXResult.Failure)?.error ?: return result
            if (attempt >= maxBidRequestRetries || error.code.isNonRetryableClientError() ||
                error.code == CloudXErrorCode.NETWORK_INVALID_RESPONSE
            ) return result
            attempt++
            logger.w("bid request failed (${error.formattedMessage}); retry $attempt of $maxBidRequestRetries")
        }
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}

/** Written from its callers: a bid response that a debug build answers in place of the server. */
internal fun interface BidResponseOverrideLoader {
    fun load(): String?
}

internal object BidResponseOverrideLoaderFactory {
    /** No override is set in this build, so the auction endpoint answers. */
    fun create(@Suppress("UNUSED_PARAMETER") context: Context): BidResponseOverrideLoader? = null
}
