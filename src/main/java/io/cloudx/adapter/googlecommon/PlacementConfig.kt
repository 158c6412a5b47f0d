package io.cloudx.adapter.googlecommon

/*
 * Written from their callers (no first-commit file declares them; GooglePrefetchWorker, FillEntry
 * and the Google waterfall initializer): one Google placement that the prefetch worker keeps
 * loaded, as the bidder's init data in the config names it.
 */

/** One placement: a Google ad unit id, its format and the type the config gives it. */
internal data class PlacementConfig(
    val adUnitId: String,
    val format: PlacementFormat,
    val type: PlacementType,
)

/** The ad format of a placement. */
internal enum class PlacementFormat {
    INTERSTITIAL,
}

/** The placement's type as the config names it (carried into the fill snapshots unchanged). */
@JvmInline
internal value class PlacementType(val name: String)
