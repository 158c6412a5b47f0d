package com.zenrolio.foundation.android.advertising.integration.interstitial

import android.app.Activity
import bidding.BidCoordinator
import com.zenrolio.foundation.advertising.IAdExecutionContext
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit

/**
 * An interstitial's unit id, whether it shows after leaving (post-stitial), and the network unit
 * that shows it (lost name, written from AppLovinInterstitialAdConfiguration).
 */
abstract class BaseInterstitialAdConfiguration(
    val adUnitId: String,
    val isPoststitial: Boolean,
    val delaySeconds: Int,
    val timeoutMillis: Int,
) {
    abstract fun createAdUnit(
        activity: Activity,
        adExecutionContext: IAdExecutionContext,
        bidCoordinator: BidCoordinator,
    ): InterstitialAdUnit
}
