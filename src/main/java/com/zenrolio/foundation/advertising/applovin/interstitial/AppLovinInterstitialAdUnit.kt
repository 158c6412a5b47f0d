/*
 * Loads and shows one AppLovin MAX interstitial and reports its lifecycle to the
 * InterstitialAdUnit base. internalLoadAd first checks the request policy. It then creates a
 * MaxInterstitialAd whose listener turns each SDK callback into a base notify call and, for load
 * results, a status log entry. internalShowAd, isAdLoaded and destroyAd all act on that stored ad.
 * The network name from the last successful load is kept for getMediatedAdName.
 */
package com.zenrolio.foundation.advertising.applovin.interstitial

import android.app.Activity

import com.zenrolio.foundation.advertising.applovin.AppLovinProviderInitializer

import adcontrol.AdRequestPolicy

import adstatus.AdStatusLogger

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.zenrolio.foundation.advertising.IAdExecutionContext
import com.zenrolio.foundation.advertising.mediation.AdStatus
import com.zenrolio.foundation.advertising.provider.content.AdError
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit

import logging.LogFactory
import logging.LogLevel

/**
 * Implementation of [InterstitialAdUnit] which uses AppLovin implementation under the hood.
 */
class AppLovinInterstitialAdUnit(
    private val activity: Activity,
    adExecutionContext: IAdExecutionContext,
    private val adUnitId: String,
    private val isPoststitial: Boolean,
) : InterstitialAdUnit(log, adExecutionContext) {

    override val name: String get() = "AppLovinInterstitial"

    private var interstitialAd: MaxInterstitialAd? = null
    /**
     * Set only in onAdLoaded; neither a new load nor destroyAd clears it.
     */
    private var loadedMediatedAdName: String? = null

    override fun getMediatedAdName(): String {
        // Returns an empty string until a load has succeeded.
        return loadedMediatedAdName ?: ""
    }

    override fun internalLoadAd() {
        // A blocked request reports NO_FILL without creating an SDK ad, so interstitialAd keeps
        // whatever it held before.
        if (AdRequestPolicy.isRequestBlocked()) {
            notifyFailed(AdError.NO_FILL)
            return
        }

        interstitialAd = MaxInterstitialAd(adUnitId, activity).apply {
            setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    // notifyLoaded runs before the name is stored, so code that reads
                    // getMediatedAdName synchronously from that notification still sees the
                    // previous value.
                    notifyLoaded()
                    loadedMediatedAdName = ad.networkName
                    AdStatusLogger.log(
                        AdStatus.Type.RECEIVED,
                        this@AppLovinInterstitialAdUnit.adUnitId,
                        isPoststitial,
                        loadedMediatedAdName
                    )
                }

                // Every load failure, whatever the MaxError, is reported as NO_FILL.
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    notifyFailed(AdError.NO_FILL)
                    // adUnitId here is the SDK's callback parameter, which shadows the field.
                    AdStatusLogger.log(AdStatus.Type.FAILED, adUnitId, isPoststitial, null)
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    notifyDisplayed()
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    // A display failure is reported as INTERNAL_ERROR rather than NO_FILL.
                    notifyFailed(AdError.INTERNAL_ERROR)
                }

                override fun onAdClicked(ad: MaxAd) {
                }

                override fun onAdHidden(ad: MaxAd) {
                    notifyDismissed()
                }
            })
        }

        // Impression revenue is handed to the provider initializer for logging.
        interstitialAd?.setRevenueListener { impressionData ->
            AppLovinProviderInitializer.logImpressionData(impressionData)
        }

        interstitialAd?.loadAd()
        // REQUESTING is logged after loadAd is called, so it can follow a synchronous load
        // callback's log entry.
        AdStatusLogger.log(AdStatus.Type.REQUESTING, adUnitId, isPoststitial, null)
    }

    override fun internalShowAd() {
        interstitialAd?.showAd()
    }

    override fun destroyAd() {
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun isAdLoaded(): Boolean {
        // False when no ad exists, because a null result does not equal true.
        return interstitialAd?.isReady == true
    }

    companion object {
        private val log = LogFactory.getLog("AppLovinInterstitialAdUnit", LogLevel.Info)
    }
}
