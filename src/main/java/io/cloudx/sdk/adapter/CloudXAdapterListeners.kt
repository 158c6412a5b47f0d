package io.cloudx.sdk.adapter

import android.os.Bundle
import io.cloudx.sdk.CloudXError

/*
 * Written from their callers (no first-commit file declares them): how an adapter reports back to
 * the SDK. The fullscreen listeners' events are the ones the adapters and the app-open bridge
 * call; the others' members come in with the code that calls them.
 */

interface CloudXInterstitialAdapterListener {
    fun onAdLoaded(extraInfo: Bundle? = null)
    fun onAdError(error: CloudXError, extraInfo: Bundle? = null)
    fun onAdImpression(extraInfo: Bundle? = null)
    fun onAdDisplayed(extraInfo: Bundle? = null)
    fun onAdClicked(extraInfo: Bundle? = null)
    fun onAdHidden(extraInfo: Bundle? = null)
}

interface CloudXAppOpenAdapterListener {
    fun onAdLoaded(extraInfo: Bundle? = null)
    fun onAdError(error: CloudXError, extraInfo: Bundle? = null)
    fun onAdImpression(extraInfo: Bundle? = null)
    fun onAdDisplayed(extraInfo: Bundle? = null)
    fun onAdClicked(extraInfo: Bundle? = null)
    fun onAdHidden(extraInfo: Bundle? = null)
}

interface CloudXRewardedAdapterListener {
    fun onAdLoaded(extraInfo: Bundle? = null)
    fun onAdError(error: CloudXError, extraInfo: Bundle? = null)
    fun onAdImpression(extraInfo: Bundle? = null)
    fun onAdDisplayed(extraInfo: Bundle? = null)
    fun onAdClicked(extraInfo: Bundle? = null)
    fun onAdHidden(extraInfo: Bundle? = null)
    fun onUserRewarded(reward: io.cloudx.sdk.CloudXReward, extraInfo: Bundle? = null)
}

/** Written from its callers (AdViewAdapterWrapperImpl, NativeAdViewBridge). */
interface CloudXAdViewAdapterListener {
    fun onAdLoaded(adView: android.view.View, extraInfo: Bundle? = null)
    fun onAdError(error: CloudXError, extraInfo: Bundle? = null)
    fun onAdImpression(extraInfo: Bundle? = null)
    fun onAdDisplayed(extraInfo: Bundle? = null)
    fun onAdClicked(extraInfo: Bundle? = null)
    fun onAdHidden(extraInfo: Bundle? = null)
    fun onAdExpanded(extraInfo: Bundle? = null)
    fun onAdCollapsed(extraInfo: Bundle? = null)
}

/** Written from its callers (CloudXRendererNativeAdapter, NativeAdapterWrapperImpl). */
interface CloudXNativeAdAdapterListener {
    fun onNativeAdLoaded(nativeAd: io.cloudx.sdk.CloudXNativeAd, extraInfo: Bundle? = null)
    fun onAdError(error: CloudXError, extraInfo: Bundle? = null)
    fun onAdImpression(extraInfo: Bundle? = null)
    fun onAdClicked(extraInfo: Bundle? = null)
    fun onAdClosed(extraInfo: Bundle? = null)
    fun onAdExpired(extraInfo: Bundle? = null)
}

interface CloudXAdapterInitListener

interface CloudXAdapterBidExtrasListener
