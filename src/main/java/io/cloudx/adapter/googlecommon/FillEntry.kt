/*
 * Holds one placement's current fill, as listed by GooglePrefetchWorker.snapshotFills for a given
 * format.
 */
package io.cloudx.adapter.googlecommon

/**
 * Only the ad unit, format and type are always set; winner, creative and response details may be
 * null.
 */
internal data class FillEntry(
    val adUnitId: String,
    val format: PlacementFormat,
    val type: PlacementType,
    val winnerSourceName: String?,
    val winnerInstanceName: String?,
    val mediationGroupName: String?,
    val creativeId: String?,
    val responseId: String?,
)
