/*
 * Loads one Google Mobile Ads interstitial for a single ad unit and passes it on through the
 * WaterfallAdLoader callbacks. extract then reads a loaded ad's response info into a
 * LoadedAdResponse. The two are called in that order: extract only reads an ad that load has
 * already delivered.
 */
package io.cloudx.adapter.googlewaterfall.prefetch

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import io.cloudx.adapter.googlecommon.LoadedAdResponse
import io.cloudx.adapter.googlecommon.WaterfallAdLoader

/**
 * Written from its caller (GoogleWaterfallInitializer's loader factory for GooglePrefetchWorker,
 * beside the waiting AdViewLoader and NativeLoader of this package): loads one Google (AdMob)
 * interstitial of the placement [adUnitId].
 */
internal class InterstitialLoader(
    private val context: Context,
    private val adUnitId: String,
) : WaterfallAdLoader<InterstitialAd> {

    override fun load(onLoaded: (InterstitialAd) -> Unit, onFailed: (String) -> Unit) {
        // Each call builds a new default AdRequest, and the SDK answers through one of the two
        // overrides below.
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) = onLoaded(ad)
            // The error is flattened to "code: message", so code 3 with message "x" becomes "3:
            // x".
            override fun onAdFailedToLoad(error: LoadAdError) = onFailed("${error.code}: ${error.message}")
        })
    }

    override fun extract(ad: InterstitialAd): LoadedAdResponse {
        val info = ad.responseInfo
        // responseInfo may be null, so each field then falls back to null; creativeId is not read
        // and stays null.
        val winner = info?.loadedAdapterResponseInfo
        return LoadedAdResponse(
            winnerSourceName = winner?.adSourceName,
            winnerInstanceName = winner?.adSourceInstanceName,
            mediationGroupName = info?.responseExtras?.getString("mediation_group_name"),
            creativeId = null,
            responseId = info?.responseId,
        )
    }
}
