package io.cloudx.sdk.internal.ads.fullscreen.appopen

import android.os.Bundle
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.adapter.CloudXAppOpenAdapterListener
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener

/**
 * Adapts an app-open listener to the interstitial adapter listener interface.
 *
 * App open and interstitial adapter listeners expose the same callbacks; each one is forwarded
 * unchanged.
 */
internal fun CloudXAppOpenAdapterListener.asInterstitialAdapterListener(): CloudXInterstitialAdapterListener =
    object : CloudXInterstitialAdapterListener {
        // The labelled this is required. A plain this here refers to this interstitial listener,
        // so each call would recurse into itself instead of reaching the app-open listener.
        override fun onAdLoaded(extraInfo: Bundle?) = this@asInterstitialAdapterListener.onAdLoaded(extraInfo)

        override fun onAdError(error: CloudXError, extraInfo: Bundle?) =
            this@asInterstitialAdapterListener.onAdError(error, extraInfo)

        override fun onAdImpression(extraInfo: Bundle?) =
            this@asInterstitialAdapterListener.onAdImpression(extraInfo)

        override fun onAdDisplayed(extraInfo: Bundle?) =
            this@asInterstitialAdapterListener.onAdDisplayed(extraInfo)

        override fun onAdClicked(extraInfo: Bundle?) =
            this@asInterstitialAdapterListener.onAdClicked(extraInfo)

        override fun onAdHidden(extraInfo: Bundle?) =
            this@asInterstitialAdapterListener.onAdHidden(extraInfo)
    }
