/*
 * Builds AppLovin interstitial units for the shared interstitial configuration base, which
 * receives the unit id, the post-stitial flag, a 60 second delay and a 3000 ms timeout by default.
 */
package com.zenrolio.foundation.advertising.applovin.interstitial

import android.app.Activity

import bidding.BidCoordinator

import com.zenrolio.foundation.advertising.IAdExecutionContext
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit
import com.zenrolio.foundation.android.advertising.integration.interstitial.BaseInterstitialAdConfiguration

class AppLovinInterstitialAdConfiguration @JvmOverloads constructor(
    adUnitId: String,
    isPostStitial: Boolean,
    delaySeconds: Int = 60,
    timeoutMillis: Int = 3000,
) : BaseInterstitialAdConfiguration(adUnitId, isPostStitial, delaySeconds, timeoutMillis) {

    /**
     * Each call makes a new unit from the activity, the execution context and the stored id and
     * flag.
     */
    override fun createAdUnit(
        activity: Activity,
        adExecutionContext: IAdExecutionContext,
        bidCoordinator: BidCoordinator
    ): InterstitialAdUnit = AppLovinInterstitialAdUnit(activity, adExecutionContext, adUnitId, isPoststitial)
}
