package com.zenrolio.foundation.advertising.configuration

import e8.AdSizeDp

/**
 * A banner configuration's options (lost name, written from the configurations): the settings name,
 * the show rate, the soft timeout in seconds and a fixed size in dp, each optional.
 */
class AdUnitOptions(
    val name: String?,
    val showRate: Float,
    val softTimeoutSeconds: Int,
    val fixedSizeDp: AdSizeDp?,
) {
    companion object {
        /** No name, always shown, no soft timeout, no fixed size. */
        @JvmField val Default = AdUnitOptions(null, 1f, 0, null)
    }
}
