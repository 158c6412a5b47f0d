/*
 * Builds an AppLovin banner ad unit for an activity. The wrapper creates the MAX view for the
 * configured ad unit id, the listener adapter attaches itself to that view, and both are handed to
 * the ad unit.
 */
package com.zenrolio.foundation.advertising.applovin.banner

import android.app.Activity
import com.zenrolio.foundation.advertising.applovin.configuration.AppLovinBannerAdUnitConfiguration
import com.zenrolio.foundation.advertising.provider.IAdUnit
import com.zenrolio.foundation.advertising.provider.IAdUnitFactory

class AppLovinAdUnitFactory(private val context: Activity) : IAdUnitFactory<AppLovinBannerAdUnitConfiguration> {

    override fun create(configuration: AppLovinBannerAdUnitConfiguration?): IAdUnit {
        // Despite the nullable parameter, a null configuration throws NullPointerException here.
        val adUnitWrapper = AppLovinAdWrapper(context, configuration!!.adUnitId)
        val adListener = AppLovinAdListenerAdapter(adUnitWrapper.adView)
        return AppLovinAdUnit(adUnitWrapper, adListener)
    }
}
