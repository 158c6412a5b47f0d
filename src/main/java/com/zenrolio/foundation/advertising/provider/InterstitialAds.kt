package com.zenrolio.foundation.advertising.provider

/** The interstitial's show events and the ad they are about (lost names, written from LoggingInterstitialAdShowListener). */
interface InterstitialAds {
    interface OnAdShowListener {
        fun onDisplay(info: AdInfo)

        fun onDismiss(info: AdInfo)

        fun onError(error: String, info: AdInfo)
    }

    /** The shown ad: its network's name, and whether it was held past its expiry. */
    class AdInfo(val name: String, val isExpired: Boolean) {
        companion object {
            /** The info of no ad, for errors reported before any ad is at hand. */
            @JvmField val EmptyInfo = AdInfo("", false)
        }
    }
}
