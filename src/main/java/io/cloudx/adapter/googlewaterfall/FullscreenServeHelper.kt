package io.cloudx.adapter.googlewaterfall

import android.os.Bundle
import com.google.android.gms.ads.AdValue
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.toCloudXError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Written from its callers (no first-commit file declares it; GoogleWaterfallInterstitialAdapter):
 * serves a full-screen Google ad that the prefetch worker loaded. The bid's [adm] names the
 * winning Google ad unit id, or a JSON array of them in waterfall order; [load] takes the first of
 * them that has a prefetched ad through [poll] and reports loaded, else no fill. An impression is
 * reported with its paid value, or without one after [fallbackGraceMs] when no value comes.
 */
internal class FullscreenServeHelper<T : Any>(
    private val adm: String,
    @Suppress("unused") private val serverExtras: Bundle,
    private val logger: CloudXLogger,
    private val poll: (String) -> T?,
    private val emit: FullscreenEmit,
    private val fallbackGraceMs: Long,
    dispatcher: CoroutineDispatcher,
) {
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private var fallbackJob: Job? = null
    private var impressionReported = false
    private var served = false
    private var adUnitId: String? = null

    /** The ad being served, until it is spent. */
    var ad: T? = null
        private set

    val isAdReady: Boolean
        get() = ad != null && !served

    /** The Google ad unit ids the bid names, in waterfall order. */
    private fun placements(): List<String> {
        val text = adm.trim()
        if (!text.startsWith("[")) return listOfNotNull(text.takeIf { it.isNotEmpty() })
        val array = JSONArray(text)
        return (0 until array.length()).map { array.getString(it) }
    }

    fun load() {
        scope.launch {
            val found = runCatching { placements() }.getOrElse { emptyList() }
                .firstNotNullOfOrNull { id -> poll(id)?.let { id to it } }
            if (found == null) {
                logger.d("No prefetched Google ad for $adm")
                emit.onError(CloudXErrorCode.NO_FILL.toCloudXError("No prefetched Google ad for $adm"))
            } else {
                adUnitId = found.first
                ad = found.second
                served = false
                emit.onLoaded()
            }
        }
    }

    /** The ad to show, once. */
    fun pollForShow(): T? = ad?.takeIf { !served }?.also { served = true }

    /** Reports the impression without a paid value unless one comes within the grace time. */
    fun scheduleFallbackImpression() {
        if (impressionReported || fallbackJob?.isActive == true) return
        fallbackJob = scope.launch {
            delay(fallbackGraceMs)
            reportImpression(null)
        }
    }

    /** Reports the impression with its paid value (the ILRD extras the SDK reads). */
    fun onImpressionPaid(value: AdValue) {
        fallbackJob?.cancel()
        reportImpression(Bundle().apply {
            putString("adUnitId", adUnitId)
            putLong("valueMicros", value.valueMicros)
            putString("currencyCode", value.currencyCode)
            putInt("precisionType", value.precisionType)
        })
    }

    private fun reportImpression(extras: Bundle?) {
        if (impressionReported) return
        impressionReported = true
        emit.onImpression(extras)
    }

    /** Lets go of the shown ad; the fallback impression is cancelled unless told otherwise. */
    fun releaseSpentAd(cancelFallback: Boolean = true) {
        if (cancelFallback) fallbackJob?.cancel()
        ad = null
    }

    fun destroy() {
        scope.cancel()
    }

    fun setAdForTest(ad: T) {
        this.ad = ad
        served = false
    }
}
