package com.zenrolio.foundation.android.advertising.banner

import analytics.Analytics
import analytics.EventParam
import bannerads.BannerAdState
import unnamed.AnalyticsEvent

/**
 * Holds a network's banner (lost name, written from AppLovinBannerAdView): its state goes to the
 * state listener; when banners were first requested is kept for all containers.
 */
class BannerAdContainer {
    fun interface StateListener {
        fun onStateChanged(state: BannerAdState, message: String?)
    }

    var stateListener: StateListener? = null

    companion object {
        @JvmStatic
        var firstRequestHandled = false

        @JvmStatic
        var firstRequestTime = 0L

        @JvmStatic
        var firstRequestElapsedTime = 0L

        /** A banner came from the provider: logged, and the container shows it as loaded. */
        @JvmStatic
        fun handleAdLoaded(container: BannerAdContainer, provider: String) {
            Analytics.logEvent(AnalyticsEvent("BannerAdsLoad", listOf(EventParam("provider", provider))))
            container.stateListener?.onStateChanged(BannerAdState.LOADED, null)
        }
    }
}
