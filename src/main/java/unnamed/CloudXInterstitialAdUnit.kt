/*
 * Wraps a CloudX interstitial for one ad unit behind the shared InterstitialAdUnit contract, with
 * an optional AdMob InterstitialAd as a second source. Loading always goes to CloudX and is
 * guarded by two flags. Showing prefers a ready CloudX ad, then the AdMob ad, and otherwise
 * reports a failure. The listener registered at construction is handed this instance, and the
 * flags and the AdMob field are public and mutable.
 */
package unnamed

import android.app.Activity
import com.zenrolio.foundation.advertising.IAdExecutionContext
import com.zenrolio.foundation.advertising.provider.content.AdError
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit
import com.google.android.gms.ads.interstitial.InterstitialAd
import io.cloudx.sdk.CloudX
import io.cloudx.sdk.internal.CXLogger
import logging.LoggerFactory

internal class CloudXInterstitialAdUnit(
    val activity: Activity,
    val adUnitId: String,
    isTestingMode: Boolean,
    executionContext: IAdExecutionContext,
    val fallbackAdUnitId: String = if (isTestingMode) {
        "ca-app-pub-0000000000000000/0000000001"
    } else {
        "ca-app-pub-0000000000000000/0000000002"
    },
) : InterstitialAdUnit(logger, executionContext) {

    // Built during construction, so the Activity and ad unit ID must be valid before this object
    // exists.
    private val cloudXAd = CloudX.createInterstitial(activity, adUnitId)

    var adMobInterstitial: InterstitialAd? = null

    init {
        // register listeners
        cloudXAd.apply {
            listener = InterstitialAdListener(this@CloudXInterstitialAdUnit)
            revenueListener = AdRevenueListener(1)
        }
    }

    override val name: String get() = "CloudX $adUnitId"

    override fun destroyAd() {
        cloudXAd.destroy()
        adMobInterstitial = null
    }

    var showInProgress = false

    var loadRequested = false

    override fun internalLoadAd() = cloudXAd.run {
        // A second call before the first load finishes returns at once because loadRequested is
        // already true; it also returns while a show runs or while either source already holds an
        // ad.
        if (loadRequested || showInProgress || isAdReady() || adMobInterstitial != null) {
            return@run
        }
        // Set before load() so that a call made while load() is running is also rejected.
        loadRequested = true
        CXLogger.i(
            tag = "CXInterstitialAd",
            message = "load requested: adUnitId=${this@CloudXInterstitialAdUnit.adUnitId}"
        )
        load()
    }

    override fun internalShowAd() {
        when {
            cloudXAd.isAdReady() -> {
                CXLogger.i(
                    tag = "CXInterstitialAd",
                    message = "show requested: adUnitId=$adUnitId"
                )
                cloudXAd.show(activity)
            }

            adMobInterstitial != null -> {
                adMobInterstitial?.show(activity)
            }

            else -> {
                // Reached only when neither source holds an ad.
                notifyFailed(AdError.INTERNAL_ERROR)
            }
        }
    }

    // Covers the same two sources as the first two branches of internalShowAd, so a true result
    // means a show call will not fail internally.
    override fun isAdLoaded(): Boolean {
        return cloudXAd.isAdReady() || adMobInterstitial != null
    }

    private companion object {
        /**
         * Kept in the companion so it already exists when the superclass constructor receives it.
         */
        private val logger = LoggerFactory.logger("CloudXInterstitialAdUnit")
    }
}
