package advertising

/** The ad an interstitial callback is about (written from the legacy camera screen's listener). */
class AdInfo

/** An interstitial's callbacks for the screen [screen] (written from BaseCameraActivity's listeners). */
open class InterstitialAdListener(val screen: String, val isPoststitial: Boolean) {
    open fun onDisplay(adInfo: AdInfo) {
    }

    open fun onDismiss(adInfo: AdInfo) {
    }

    open fun onError(error: String, adInfo: AdInfo) {
    }
}
