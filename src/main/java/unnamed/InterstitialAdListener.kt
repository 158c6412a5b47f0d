/*
 * Passes CloudX interstitial events to the owning ad unit and falls back to AdMob when CloudX
 * fails. A load that succeeds or fails clears the owner's loadRequested flag. Loaded, displayed
 * and hidden events become the owner's notify calls. A CloudX load failure starts an AdMob load
 * with the fallback unit ID. A display failure shows the AdMob interstitial when one is already
 * held, and otherwise reports an internal error. Shared state lives on the owner: loadRequested,
 * showInProgress and adMobInterstitial.
 */
package unnamed

import com.zenrolio.foundation.advertising.provider.content.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXInterstitialListener
import io.cloudx.sdk.internal.CXLogger

internal class InterstitialAdListener(
    private val owner: CloudXInterstitialAdUnit,
) : CloudXInterstitialListener {
    override fun onAdLoaded(ad: CloudXAd) {
        owner.loadRequested = false
        CXLogger.i(
            "CXInterstitialAd",
            "loaded: adUnitId=${ad.adUnitId}, network=${ad.networkName}",
        )
        owner.notifyLoaded()
    }

    override fun onAdDisplayed(ad: CloudXAd) {
        CXLogger.i(
            "CXInterstitialAd",
            "displayed: adUnitId=${ad.adUnitId}, network=${ad.networkName}",
        )
        owner.notifyDisplayed()
    }

    override fun onAdClicked(ad: CloudXAd) {
        CXLogger.i(
            "CXInterstitialAd",
            "clicked: adUnitId=${ad.adUnitId}, network=${ad.networkName}",
        )
    }

    override fun onAdHidden(ad: CloudXAd) {
        CXLogger.i(
            "CXInterstitialAd",
            "hidden: adUnitId=${ad.adUnitId}, network=${ad.networkName}",
        )
        owner.notifyDismissed()
    }

    override fun onAdLoadFailed(adUnitId: String, error: CloudXError) {
        owner.loadRequested = false
        CXLogger.e(
            "CXInterstitialAd",
            "load failed: adUnitId=$adUnitId" + ", error=" + error.formattedMessage,
            error.cause,
        )
        // No second fallback load starts while showInProgress is set or an AdMob ad is already
        // held. Setting the flag before loading stops a repeated CloudX failure from starting a
        // duplicate load.
        if (owner.showInProgress || owner.adMobInterstitial != null) return
        owner.showInProgress = true
        InterstitialAd.load(
            owner.activity,
            owner.fallbackAdUnitId,
            AdRequest.Builder().build(),
            LoadCallback(owner),
        )
    }

    override fun onAdDisplayFailed(ad: CloudXAd, error: CloudXError) {
        CXLogger.e(
            "CXInterstitialAd",
            "display failed: ${ad.logInfo}" + ", error=" + error.formattedMessage,
            error.cause,
        )
        val adMob = owner.adMobInterstitial
        // Without a loaded AdMob ad there is nothing to show instead, so the owner is told the
        // display failed.
        if (adMob == null) {
            owner.notifyFailed(AdError.INTERNAL_ERROR)
        } else {
            adMob.show(owner.activity)
        }
    }
}
