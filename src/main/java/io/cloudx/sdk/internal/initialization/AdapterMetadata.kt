package io.cloudx.sdk.internal.initialization

import org.json.JSONObject

/**
 * Written from its callers (ConfigRequest, AdapterFactoryResolver): what an adapter's
 * MetadataProvider tells about it.
 */
internal data class AdapterMetadata(
    val networkName: String,
    val adapterVersion: String?,
    val networkSdkVersion: String?,
    val minimumSdkVersion: String?,
    val minimumSdkVersionCode: Int,
    val adapterApiVersion: Int,
)

/** One entry of the config request's "adapters" array. */
internal fun AdapterMetadata.toJsonObject(): JSONObject = JSONObject().apply {
    put("network", networkName)
    adapterVersion?.let { put("adapterVersion", it) }
    networkSdkVersion?.let { put("networkSdkVersion", it) }
    minimumSdkVersion?.let { put("minimumSdkVersion", it) }
    put("adapterApiVersion", adapterApiVersion)
}

/**
 * The metadata of the adapters in the app. Each adapter hands its MetadataProvider in as a
 * producer; in this build the Google waterfall adapter is the one with one.
 */
internal class AdapterMetadataResolver(
    private val providers: List<() -> AdapterMetadata?> = emptyList(),
) {
    fun resolve(): List<AdapterMetadata> = providers.mapNotNull { runCatching { it() }.getOrNull() }

    fun metadataFor(networkName: String): AdapterMetadata? = resolve().firstOrNull { it.networkName == networkName }

    fun metadataFor(network: io.cloudx.sdk.internal.AdNetwork): AdapterMetadata? = metadataFor(network.networkName)

    companion object {
        val instance: AdapterMetadataResolver by lazy {
            AdapterMetadataResolver(listOf(io.cloudx.adapter.googlewaterfall.GoogleWaterfallMetadataProvider))
        }

        @JvmName("instanceOf")
        fun getInstance(): AdapterMetadataResolver = instance
    }
}
