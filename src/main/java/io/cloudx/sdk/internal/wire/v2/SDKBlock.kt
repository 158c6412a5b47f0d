package io.cloudx.sdk.internal.wire.v2

import android.content.Context
import io.cloudx.sdk.internal.appinfo.AppInfoProvider
import io.cloudx.sdk.internal.buildinfo.BuildInfoProvider
import org.json.JSONObject

/**
 * Written from its callers (ConfigRequest, the telemetry trackers, InitializationService): the
 * SDK/app/device block of the v2 wire format, sent as "sdk". Null fields are omitted.
 */
internal data class SDKBlock(
    val sdkVersion: String,
    val pluginVersion: String?,
    val platform: String,
    val osVersion: String,
    val manufacturer: String,
    val model: String,
    val packageName: String?,
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("sdkVersion", sdkVersion)
        pluginVersion?.takeIf(String::isNotBlank)?.let { put("pluginVersion", it) }
        put("platform", platform)
        put("osVersion", osVersion)
        put("manufacturer", manufacturer)
        put("model", model)
        packageName?.takeIf(String::isNotBlank)?.let { put("packageName", it) }
    }
}

/** Builds the [SDKBlock] from the SDK's build info and the app's package (debug override first). */
internal class SDKBlockProvider(
    private val context: Context,
    private val sdkVersion: String = BuildInfoProvider().sdkVersion,
    private val pluginVersion: String? = null,
    private val buildInfo: BuildInfoProvider = BuildInfoProvider(),
) {
    fun create(): SDKBlock = SDKBlock(
        sdkVersion = sdkVersion,
        pluginVersion = pluginVersion,
        platform = "android",
        osVersion = buildInfo.versionRelease,
        manufacturer = buildInfo.manufacturer,
        model = buildInfo.model,
        packageName = runCatching { AppInfoProvider.instance(context).effectivePackageName() }.getOrNull(),
    )

    companion object {
        /** The default build info (ServiceFactory(24)). */
        @JvmStatic
        fun a(): Any = BuildInfoProvider()
    }
}
