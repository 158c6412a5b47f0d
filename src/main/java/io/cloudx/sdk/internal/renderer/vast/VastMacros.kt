package io.cloudx.sdk.internal.renderer.vast

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random

/**
 * Written from its callers (no first-commit file declares it; VastEventTracker fires trackers
 * with them): the values VAST tracker URLs ask for by macro, where known.
 */
internal data class VastMacroValues(
    val adPlayheadMs: Long?,
    val assetUri: String?,
    val errorCode: Int?,
    val reason: Int?,
)

/**
 * Fills a tracker URL's VAST macros ([ERRORCODE], [ASSETURI], [ADPLAYHEAD]/[CONTENTPLAYHEAD],
 * [REASON] when known; [CACHEBUSTING] and [TIMESTAMP] always), URL-encoded. Macros without a
 * value are left as written.
 */
internal object VastMacros {
    fun substitute(url: String, values: VastMacroValues): String {
        var result = url
        fun put(macro: String, value: String?) {
            if (value != null) result = result.replace("[$macro]", URLEncoder.encode(value, "UTF-8"))
        }
        put("ERRORCODE", values.errorCode?.toString())
        put("ASSETURI", values.assetUri)
        values.adPlayheadMs?.let { playhead ->
            put("ADPLAYHEAD", playhead(it = playhead))
            put("CONTENTPLAYHEAD", playhead(it = playhead))
        }
        put("REASON", values.reason?.toString())
        put("CACHEBUSTING", Random.nextInt(10_000_000, 100_000_000).toString())
        put("TIMESTAMP", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()))
        return result
    }

    /**
     * The lambda ProxyFunction0 15 calls (its lost input is [VastMacroValues]):
     * the values' ad playhead as HH:MM:SS.mmm, or null where unknown (guessed).
     */
    @JvmStatic
    fun adPlayhead(values: VastMacroValues): String? = values.adPlayheadMs?.let { playhead(it = it) }

    /** HH:MM:SS.mmm */
    private fun playhead(it: Long): String =
        String.format(Locale.US, "%02d:%02d:%02d.%03d", it / 3_600_000, it / 60_000 % 60, it / 1000 % 60, it % 1000)
}
