/*
 * Owns one MaxAdView for an ad unit id and sets it up so that ads load on demand. Revenue events
 * go to the provider initializer's impression logging, and loadAd and destroyAd pass straight to
 * the view.
 */
package com.zenrolio.foundation.advertising.applovin.banner

import android.app.Activity
import com.applovin.mediation.ads.MaxAdView
import com.zenrolio.foundation.advertising.applovin.AppLovinProviderInitializer

class AppLovinAdWrapper(context: Activity, adUnitId: String) {

    val adView: MaxAdView = MaxAdView(adUnitId, context)

    init {
        adView.setExtraParameter("disable_precache", "true")
        adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        // Auto refresh is stopped so the view does not reload on its own, and new ads come from
        // loadAd calls.
        adView.stopAutoRefresh()
        adView.setRevenueListener { impressionData -> AppLovinProviderInitializer.logImpressionData(impressionData) }
    }

    fun destroyAd() {
        adView.destroy()
    }

    fun loadAd() {
        adView.loadAd()
    }
}
