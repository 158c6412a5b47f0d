package io.cloudx.sdk

import android.app.Activity

/**
 * Written from its callers (no first-commit file declares it): the public interstitial ad that
 * CloudX.createInterstitial returns. CXInterstitialAd and InterstitialManager implement it.
 */
interface CloudXInterstitialAd : CloudXDestroyable {
    var listener: CloudXInterstitialListener?
    var revenueListener: CloudXAdRevenueListener?
    fun setExtraParameter(key: String, value: Any?)
    fun isAdReady(): Boolean
    fun load()
    fun show(activity: Activity, placement: String? = null, customData: String? = null)
}

/** Written from its callers: what an interstitial reports to the app. */
interface CloudXInterstitialListener : CloudXAdListener

/** Written from its callers: what every format's ad reports to the app. */
interface CloudXAdListener {
    fun onAdLoaded(ad: CloudXAd)
    fun onAdLoadFailed(adUnitId: String, error: CloudXError)
    fun onAdDisplayed(ad: CloudXAd)
    fun onAdDisplayFailed(ad: CloudXAd, error: CloudXError)
    fun onAdHidden(ad: CloudXAd)
    fun onAdClicked(ad: CloudXAd)
}

/** Written from its callers (the app's AdRevenueListener implements it). */
interface CloudXAdRevenueListener {
    fun onAdRevenuePaid(cloudXAd: CloudXAd)
}
