/*
 * Holds the AdMob unit id and the minimum seconds between app-open shows, defaulting to 60.
 */
package com.zenrolio.foundation.advertising.admob.appopen

data class AppOpenAdConfiguration(
    val adUnitId: String,
    val frequencyCapSeconds: Int = DEFAULT_FREQ_CAP_SECONDS
) {
    companion object {
        const val DEFAULT_FREQ_CAP_SECONDS: Int = 60
    }
}
