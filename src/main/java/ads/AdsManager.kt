package ads

import android.app.Activity
import bidding.BidCoordinator
import com.zenrolio.foundation.advertising.IAdExecutionContext
import com.zenrolio.foundation.advertising.applovin.interstitial.AppLovinInterstitialAdConfiguration
import com.zenrolio.foundation.advertising.provider.InterstitialAds
import unnamed.AdPlacement
import advertising.InterstitialAdListener

/**
 * The screens' interstitials (lost name, written from its callers: the legacy camera screen's
 * `AdsManager.getInstance().showInterstitial(placement, listener)` and the main screen's
 * interstitial requests). Each show loads the placement's AppLovin unit, then shows it with the
 * caller's listener; the exit (NON_SPECIFIED) is the post-stitial.
 */
class AdsManager private constructor() {

    private val executionContext = object : IAdExecutionContext {}

    fun showInterstitial(activity: Activity, placement: AdPlacement, listener: InterstitialAds.OnAdShowListener) {
        val configuration = AppLovinInterstitialAdConfiguration(INTERSTITIAL_AD_UNIT_ID, placement == AdPlacement.NON_SPECIFIED)
        val unit = configuration.createAdUnit(activity, executionContext, BidCoordinator())
        unit.loadAd { error ->
            if (error != null) {
                listener.onError(error.name, InterstitialAds.AdInfo(unit.name, false))
                unit.destroyAd()
                return@loadAd
            }
            unit.showAd(object : InterstitialAds.OnAdShowListener {
                override fun onDisplay(info: InterstitialAds.AdInfo) = listener.onDisplay(info)

                override fun onDismiss(info: InterstitialAds.AdInfo) {
                    listener.onDismiss(info)
                    unit.destroyAd()
                }

                override fun onError(error: String, info: InterstitialAds.AdInfo) {
                    listener.onError(error, info)
                    unit.destroyAd()
                }
            })
        }
    }

    /**
     * The legacy camera screen's request, which names no activity to show over: no placement of it
     * has an interstitial in this build, so it ends in the listener's onError.
     */
    fun showInterstitial(placement: AdsPlacements, listener: InterstitialAdListener) {
        listener.onError("No interstitial for " + placement.name, InterstitialAds.AdInfo(placement.name, false))
    }

    companion object {
        @JvmStatic
        fun hasPlacement(placement: AdsPlacements): Boolean = false

        /** The first commit names no AppLovin unit; this one stands for it. */
        const val INTERSTITIAL_AD_UNIT_ID = "magnifier-interstitial"

        private val shared by lazy { AdsManager() }

        @JvmStatic
        fun getInstance(): AdsManager = shared
    }
}
