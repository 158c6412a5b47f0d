/*
 * Immutable snapshot of the persisted session values; EMPTY is used when nothing loads.
 */
package io.cloudx.sdk.internal.nefta

internal data class NeftaState(
    val nuid: String,
    val sessionId: Int,
    val lastActiveTimestamp: Long,
    val sessionStartTime: Long,
    val adOpportunityId: Int
) {
    companion object {
        val EMPTY = NeftaState("", 0, 0L, 0L, 0)
    }
}
