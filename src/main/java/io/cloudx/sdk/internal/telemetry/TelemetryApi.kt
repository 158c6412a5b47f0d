package io.cloudx.sdk.internal.telemetry

import android.content.Context
import io.cloudx.sdk.internal.httpclient.CloudXHttpClient
import io.cloudx.sdk.internal.httpclient.JSON_MEDIA_TYPE
import io.cloudx.sdk.internal.httpclient.executeRequest
import io.cloudx.sdk.internal.httpclient.withBearerAuth
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toSuccess
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/*
 * Written from their callers (no first-commit file declares them; the telemetry trackers call
 * `post(url, payload)`): each POSTs a telemetry batch as JSON with the app key as bearer token.
 */

/** POSTs [payload] to [url]; any 2xx is a success. */
private suspend fun postTelemetry(context: Context, appKey: String, url: String, payload: JSONObject): CXResult<Unit> =
    executeRequest(
        CloudXHttpClient.gzipInstance(context),
        Request.Builder().url(url).withBearerAuth(appKey)
            .post(payload.toString().toRequestBody(JSON_MEDIA_TYPE)).build(),
    ) { _, _ -> Unit.toSuccess() }

internal class MetricsTelemetryApi(private val context: Context, private val appKey: String) {
    suspend fun post(url: String, payload: JSONObject): CXResult<Unit> = postTelemetry(context, appKey, url, payload)
}

internal class RemoteLogTelemetryApi(private val context: Context, private val appKey: String) {
    suspend fun post(url: String, payload: JSONObject): CXResult<Unit> = postTelemetry(context, appKey, url, payload)
}

/** The header each telemetry item carries: its id and when it happened and was queued. */
internal fun newTelemetryHeader(
    messageId: String,
    sdkEventAt: Long,
    appSentAt: Long,
): JSONObject = JSONObject().apply {
    put("messageId", messageId)
    put("sdkEventAt", sdkEventAt)
    put("appSentAt", appSentAt)
}
