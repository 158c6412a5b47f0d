package io.cloudx.sdk.internal.realizedprice

/**
 * The CPM last realized for an ad unit and the precision tag that came with it.
 */
internal data class RealizedPrice(val cpm: Double, val precision: String)
