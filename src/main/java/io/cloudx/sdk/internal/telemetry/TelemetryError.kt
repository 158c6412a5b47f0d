package io.cloudx.sdk.internal.telemetry

import io.cloudx.sdk.CloudXError
import org.json.JSONObject

/**
 * Written from its callers (TelemetryHttp, CXSdk, AdLifecycleTracker, AdapterFactoryResolver):
 * an error as telemetry reports it, its code's name and message.
 */
internal data class TelemetryError(
    val code: String,
    val message: String? = null,
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("code", code)
        message?.takeIf(String::isNotBlank)?.let { put("message", it) }
    }
}

internal fun CloudXError.toTelemetryError(): TelemetryError = TelemetryError(code.name, message)
