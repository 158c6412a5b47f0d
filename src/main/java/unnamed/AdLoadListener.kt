package unnamed

import com.zenrolio.foundation.advertising.provider.InterstitialAds.AdInfo

/** Hears how an interstitial load ends (lost name, written from NullInterstitialAds, which calls only onError). */
interface AdLoadListener {
    fun onError(error: String, info: AdInfo)
}
