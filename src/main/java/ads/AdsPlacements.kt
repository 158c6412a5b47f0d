package ads

import advertising.AdInfo
import advertising.InterstitialAdListener

/** The legacy camera screen's interstitial placements (written from BaseCameraActivity). */
enum class AdsPlacements(val isPoststitial: Boolean) {
    INTERSTITIAL(false),
    POSTSTITIAL(true),
}

/**
 * The legacy camera screen's interstitial entry (written from BaseCameraActivity): no placement
 * has an interstitial in this build, so a show request ends in the listener's onError.
 */
class AdsManager private constructor() {

    fun showInterstitial(placement: AdsPlacements, listener: InterstitialAdListener) {
        listener.onError("No interstitial for " + placement.name, AdInfo())
    }

    companion object {
        private val shared by lazy { AdsManager() }

        @JvmStatic
        fun getInstance(): AdsManager = shared

        @JvmStatic
        fun hasPlacement(placement: AdsPlacements): Boolean = false
    }
}
