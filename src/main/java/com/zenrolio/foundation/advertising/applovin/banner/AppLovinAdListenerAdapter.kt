/*
 * Bridges AppLovin MAX banner callbacks into the shared banner listener base. The constructor
 * installs an anonymous MaxAdViewAdListener on the given view, and each callback it handles calls
 * an inherited method. Load success records the mediated network's status before signalling
 * receipt. Load failure, click, collapse and expand are passed on, while display, display-failure
 * and hidden callbacks are ignored.
 */
package com.zenrolio.foundation.advertising.applovin.banner

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.zenrolio.foundation.advertising.applovin.configuration.AppLovinBannerAdUnitConfiguration
import com.zenrolio.foundation.advertising.mediation.AdStatus
import com.zenrolio.foundation.advertising.provider.BannerAdUnitListenerAdapterBase

class AppLovinAdListenerAdapter(adView: MaxAdView) : BannerAdUnitListenerAdapterBase() {

    init {
        adView.setListener(
                object : MaxAdViewAdListener {
                    override fun onAdLoaded(ad: MaxAd) {
                        // A null network name is recorded as an empty string, and the status is
                        // set before onReceivedAd runs.
                        setMediatedProviderStatus(AppLovinBannerAdUnitConfiguration::class.java, ad.networkName ?: "", AdStatus.received())
                        onReceivedAd()
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        // The fixed text is used when MaxError gives no message.
                        onAdFailure(error.message ?: "Failed to load banner ad")
                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

                    override fun onAdClicked(ad: MaxAd) {
                        onAdClicked()
                    }

                    override fun onAdDisplayed(ad: MaxAd) {}

                    override fun onAdHidden(ad: MaxAd) {}

                    override fun onAdCollapsed(ad: MaxAd) {
                        onAdCollapsed()
                    }

                    override fun onAdExpanded(ad: MaxAd) {
                        // The qualifier names the adapter's inherited onAdExpanded explicitly, and
                        // no ad object is passed on.
                        this@AppLovinAdListenerAdapter.onAdExpanded(null)
                    }
                }
        )
    }
}
