/*
 * Implements the banner2 BannerAdView contract on a MaxAdView that is created and wired up in
 * init. start requests an ad, and MAX callbacks report back through the container reached via the
 * current listener. Failure and load callbacks, and start, cast that listener to
 * BannerAdContainerListener, so any other type throws ClassCastException. With no listener set,
 * only start's load call happens. pause and resume do nothing.
 */
package com.zenrolio.foundation.advertising.applovin.banner2

import analytics.Analytics as AnalyticsLogger
import android.content.Context
import android.view.View
import bannerads.BannerAdContainerListener
import bannerads.BannerAdEvents
import bannerads.BannerAdState
import bannerads.BannerAdView
import bannerads.BannerAdViewListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.zenrolio.foundation.advertising.applovin.AppLovinProviderInitializer
import com.zenrolio.foundation.android.advertising.banner.BannerAdContainer
import unnamed.AnalyticsEvent as Event
import events.EventParam
import android.os.SystemClock

class AppLovinBannerAdView(
    context: Context,
    adUnitId: String
) : BannerAdView {

    /**
     * This stays null until setListener is called. Each callback reads it fresh, so a later change
     * or clearing takes effect immediately.
     */
    private var listener: BannerAdViewListener? = null
    private val adView = MaxAdView(adUnitId, context)

    init {
        adView.setExtraParameter("disable_precache", "true")

        adView.setListener(object : MaxAdViewAdListener {

            override fun onAdClicked(ad: MaxAd) {
                val currentListener = this@AppLovinBannerAdView.listener
                if (currentListener != null) {
                    // A null network name becomes an empty provider parameter.
                    val provider = ad.networkName.orEmpty()
                    AnalyticsLogger.logEvent(Event("BannerAdsClick", listOf(EventParam("provider", provider))))
                }
            }

            override fun onAdCollapsed(ad: MaxAd) {}

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                val currentListener = this@AppLovinBannerAdView.listener
                if (currentListener != null) {
                    // This relies on the listener being a BannerAdContainerListener.
                    val container = (currentListener as BannerAdContainerListener).container
                    AnalyticsLogger.logEvent(BannerAdEvents.failed)
                    // If the container has no stateListener, only the failure event is logged.
                    container.stateListener?.onStateChanged(BannerAdState.FAILED, null)
                }
            }

            override fun onAdDisplayed(ad: MaxAd) {}

            override fun onAdLoaded(ad: MaxAd) {
                val currentListener = this@AppLovinBannerAdView.listener
                if (currentListener != null) {
                    val provider = ad.networkName.orEmpty()
                    // Loaded handling is delegated to BannerAdContainer's shared handler, which is
                    // given the network name.
                    BannerAdContainer.handleAdLoaded((currentListener as BannerAdContainerListener).container, provider)
                }
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

            override fun onAdHidden(ad: MaxAd) {}

            override fun onAdExpanded(ad: MaxAd) {}
        })

        adView.setRevenueListener { impressionData -> AppLovinProviderInitializer.logImpressionData(impressionData) }
    }

    override fun start() {
        // The load is requested before the listener check, so it happens even without a listener.
        adView.loadAd()
        val listener = this.listener
        if (listener != null) {
            val container = (listener as BannerAdContainerListener).container
            AnalyticsLogger.logEvent(BannerAdEvents.requested)
            // Remember when banners were first requested
            if (!BannerAdContainer.firstRequestHandled) {
                BannerAdContainer.firstRequestTime = System.currentTimeMillis()
                BannerAdContainer.firstRequestElapsedTime = SystemClock.elapsedRealtime()
            }
            // The REQUESTING state follows the requested analytics event.
            container.stateListener?.onStateChanged(BannerAdState.REQUESTING, null)
        }
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
        // The listener reference is not cleared here.
        adView.destroy()
    }

    override fun setListener(listener: BannerAdViewListener?) {
        this.listener = listener
    }

    override fun getView(): View {
        return adView
    }
}
