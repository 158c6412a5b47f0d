package zenvetec.mirror

import androidx.appcompat.app.AppCompatActivity
import ads.AdManager

/**
 * The legacy camera screen's ads base, written from BaseCameraActivity's calls: whether ads are
 * shown follows the app's ads manager; the screen's consent, privacy item and upgrade add nothing
 * yet (the app's ads classes are not joined to the legacy screens).
 */
abstract class BaseAdsActivity : AppCompatActivity() {

    open fun shouldShowAds(): Boolean = AdManager.getInstance().config.shouldShowAds()

    open fun configureActivity() {
    }

    open fun requestConsent() {
    }

    open fun updatePrivacyMenuVisibility() {
    }

    open fun performUpgrade() {
    }

    open fun hideFreeVersionContentOnUpgrade() {
    }

    open fun shouldShowSubscriptionBanner(): Boolean = false

    open fun shouldDelayBeforeLoading(): Boolean = false

    open fun onSubscriptionBannerClick() {
    }
}
