/*
 * Holds one telemetry event with its endpoint and converts it to and from a one-line JSON string;
 * fromJsonLine returns null when either field is blank.
 */
package io.cloudx.sdk.internal.telemetry

import org.json.JSONObject

internal data class PendingTelemetryEvent(
    val endpointUrl: String,
    val event: String,
) {
    fun toJsonLine(): String {
        return JSONObject()
            .put("endpointUrl", endpointUrl)
            .put("event", event)
            .toString()
    }

    companion object {
        fun fromJsonLine(json: String): PendingTelemetryEvent? {
            val obj = JSONObject(json)
            val endpointUrl = obj.optString("endpointUrl")
            val event = obj.optString("event")
            // optString gives an empty string for a missing key, so this check also rejects absent
            // fields.
            if (endpointUrl.isBlank() || event.isBlank()) {
                return null
            }
            return PendingTelemetryEvent(endpointUrl = endpointUrl, event = event)
        }
    }
}
