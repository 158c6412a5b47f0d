/*
 * Loads and shows an AppLovin MAX rewarded ad for the ContentAdUnit base and turns SDK callbacks
 * into notify calls, including the reward. internalLoadAd gets the SDK instance for the unit id,
 * attaches the listener and revenue listener, starts the load, and then stores the instance for
 * internalShowAd, isAdLoaded and destroyAd. Each successful load also sends its elapsed load time
 * to analytics.
 */
package com.zenrolio.foundation.advertising.applovin.rewarded

import android.app.Activity

import com.zenrolio.foundation.advertising.applovin.AppLovinProviderInitializer

import analytics.Analytics

import unnamed.AdUnitIds
import unnamed.AnalyticsEvent
import unnamed.EventParam

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.zenrolio.foundation.advertising.provider.content.AdError
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit

import logging.LogFactory
import logging.LogLevel

class AppLovinRewardedAdUnit(
    private val activity: Activity,
    private val adUnitId: String,
) : ContentAdUnit(log) {

    override val name = "AppLovinRewardedAdUnit"

    private var rewardedAd: MaxRewardedAd? = null

    /**
     * Clearing the field makes isAdLoaded return false and internalShowAd do nothing.
     */
    override fun destroyAd() {
        rewardedAd?.destroy()
        rewardedAd = null
    }

    override fun internalLoadAd() {
        // Captured by the listener to time the load. For example, a start at 1000 and a load at
        // 3500 give an elapsedTime of 2500 ms.
        val startTime = System.currentTimeMillis()
        // This local shadows the field, which is assigned only after the listeners are attached
        // and loadAd has been called.
        val rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity).apply {
            setListener(object : MaxRewardedAdListener {
                override fun onAdLoaded(maxAd: MaxAd) {
                    val elapsedTime = System.currentTimeMillis() - startTime
                    Analytics
                        .logEvent(AnalyticsEvent(
                            "RewardedAdsLoadTime",
                            listOf(
                            EventParam("timeRange", AdUnitIds.formatTimeRange(elapsedTime)),
                            EventParam("time", elapsedTime),
                        )))
                    notifyLoaded()
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    // Every load error is reported as NO_FILL.
                    notifyFailed(AdError.NO_FILL)
                }

                override fun onAdDisplayed(maxAd: MaxAd) {
                    notifyDisplayed()
                }

                override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
                    notifyFailed(AdError.INTERNAL_ERROR)
                }

                override fun onAdClicked(maxAd: MaxAd) {}

                override fun onAdHidden(maxAd: MaxAd) {
                    notifyDismissed()
                }

                // The MaxReward argument is not passed on; any reward callback simply triggers
                // notifyUserEarnedReward.
                override fun onUserRewarded(maxAd: MaxAd, error: MaxReward) {
                    notifyUserEarnedReward()
                }

            })
            setRevenueListener { impressionData ->
                AppLovinProviderInitializer.logImpressionData(impressionData)
            }
            loadAd()
        }
        this.rewardedAd = rewardedAd
    }

    override fun internalShowAd() {
        rewardedAd?.apply {
            // An ad that is not ready reports INTERNAL_ERROR instead of being shown. With no ad
            // stored, nothing is shown and nothing is reported.
            if (isReady) {
                showAd()
            } else {
                notifyFailed(AdError.INTERNAL_ERROR)
            }
        }
    }

    /**
     * False when no ad has been loaded or after destroyAd.
     */
    override fun isAdLoaded(): Boolean = rewardedAd?.isReady == true

    companion object {
        private val log = LogFactory.getLog("AppLovinRewardedAdUnit", LogLevel.Info)
    }
}
