/*
 * Describes one HTTP exchange for telemetry and serializes it to JSON.
 */
package io.cloudx.sdk.internal.telemetry

import org.json.JSONObject

internal data class TelemetryHttp(
    val duration: Long,
    val httpCode: Int? = null,
    val requestSize: Long? = null,
    val responseSize: Long? = null,
    val error: TelemetryError? = null,
) {
    /**
     * Duration is always written; each nullable field adds its key only when set, never as JSON
     * null.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("duration", duration)
        httpCode?.let { put("httpCode", it) }
        requestSize?.let { put("requestSize", it) }
        responseSize?.let { put("responseSize", it) }
        error?.let { put("error", it.toJson()) }
    }
}
