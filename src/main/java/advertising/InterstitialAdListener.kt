package advertising

import com.zenrolio.foundation.advertising.provider.InterstitialAds
import com.zenrolio.foundation.advertising.provider.content.AdInfo

/** An interstitial's callbacks for the screen [screen] (written from BaseCameraActivity's listeners). */
open class InterstitialAdListener(val screen: String, val isPoststitial: Boolean) : InterstitialAds.OnAdShowListener {
    override fun onDisplay(info: AdInfo) {
    }

    override fun onDismiss(info: AdInfo) {
    }

    override fun onError(error: String, info: AdInfo) {
    }
}
