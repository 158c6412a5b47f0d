package unnamed

import com.google.android.gms.ads.AdError as AdMobError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.zenrolio.foundation.advertising.provider.content.AdError

/**
 * Lost name, written from InterstitialAdListener: the answer to the AdMob fallback load that a
 * failed CloudX load starts. A loaded ad is held by the owner (and reports its show through the
 * owner); a failed one reports no fill. Either way the fallback load is no longer in progress.
 */
internal class LoadCallback(private val owner: CloudXInterstitialAdUnit) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        owner.showInProgress = false
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() = owner.notifyDisplayed()

            override fun onAdDismissedFullScreenContent() {
                owner.adMobInterstitial = null
                owner.notifyDismissed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdMobError) {
                owner.adMobInterstitial = null
                owner.notifyFailed(AdError.INTERNAL_ERROR)
            }
        }
        owner.adMobInterstitial = ad
        owner.notifyLoaded()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        owner.showInProgress = false
        owner.notifyFailed(AdError.NO_FILL)
    }
}
