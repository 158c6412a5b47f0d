package io.cloudx.adapter.googlewaterfall

import io.cloudx.adapter.googlecommon.GooglePrefetchWorker
import io.cloudx.adapter.googlecommon.PlacementConfig
import io.cloudx.adapter.googlecommon.PlacementFormat
import io.cloudx.adapter.googlecommon.PlacementType
import io.cloudx.adapter.googlecommon.WaterfallAdLoader
import io.cloudx.adapter.googlewaterfall.prefetch.InterstitialLoader
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.adapter.CloudXAdapterInitParams
import io.cloudx.sdk.adapter.CloudXAdapterInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONArray
import unnamed.CallbackDispatcher
import android.content.Context

/**
 * Written from its caller (AdapterFactoryResolver loads "io.cloudx.adapter.googlewaterfall.
 * GoogleWaterfallInitializer" by name; the first commit's Initializer of this package is lost):
 * starts the Google prefetch worker over the placements that the bidder's init data names
 * ("placements": [{"adUnitId", "format", "type"}]) and hands it to [PreloaderHolder], from which
 * the full-screen adapters serve.
 */
internal object GoogleWaterfallInitializer : CloudXAdapterInitializer {

    override fun initialize(params: CloudXAdapterInitParams) {
        val context = params.context.applicationContext
        val placements = placements(params.serverExtras.getString("placements"), params.logger)
        // CallbackDispatcher kind 9 makes each placement's loader.
        @Suppress("UNCHECKED_CAST")
        val loaderFactory = CallbackDispatcher(9, context, params.logger) as (PlacementConfig) -> WaterfallAdLoader<*>
        val worker = GooglePrefetchWorker(
            placements = placements,
            logger = params.logger,
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
            adLoaderFactory = loaderFactory,
        )
        PreloaderHolder.set(worker)
        worker.start()
    }

    /** A placement's loader (CallbackDispatcher kind 9); the logger is not read. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun b(context: Context, logger: CloudXLogger, config: PlacementConfig): WaterfallAdLoader<*> =
        when (config.format) {
            PlacementFormat.INTERSTITIAL -> InterstitialLoader(context, config.adUnitId)
        }

    /** The placements of the init data; one of a format without a loader here is skipped. */
    private fun placements(json: String?, logger: CloudXLogger): List<PlacementConfig> {
        val array = json?.let { runCatching { JSONArray(it) }.getOrNull() } ?: return emptyList()
        return (0 until array.length()).mapNotNull { i ->
            val item = array.optJSONObject(i) ?: return@mapNotNull null
            val format = PlacementFormat.entries.firstOrNull { it.name.equals(item.optString("format"), ignoreCase = true) }
            val adUnitId = item.optString("adUnitId")
            if (format == null || adUnitId.isBlank()) {
                logger.w("Google placement skipped: $item")
                null
            } else {
                PlacementConfig(adUnitId, format, PlacementType(item.optString("type")))
            }
        }
    }
}
