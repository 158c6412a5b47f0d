package io.cloudx.sdk.internal.realizedprice

/**
 * Keeps the last realized price of each ad unit.
 */
internal interface RealizedPriceStore {
    /** The price stored for [adUnitId], or null when there is none. */
    fun get(adUnitId: String): RealizedPrice?

    /** Every stored price, by ad unit id. */
    fun entries(): Map<String, RealizedPrice>

    /** Stores [cpm] and its [precision] tag for [adUnitId]. */
    fun store(adUnitId: String, cpm: Double, precision: String?)
}
