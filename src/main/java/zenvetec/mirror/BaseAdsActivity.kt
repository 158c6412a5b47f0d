package zenvetec.mirror

import androidx.appcompat.app.AppCompatActivity
import ads.AdManager
import unnamed.SubscriptionLauncher

/**
 * The legacy camera screen's ads base, written from BaseCameraActivity's calls: whether ads are
 * shown follows the app's ads manager; upgrading opens the app's paywall; the screen's consent and
 * privacy item add nothing yet (the app's ads classes are not joined to the legacy screens).
 */
abstract class BaseAdsActivity : AppCompatActivity() {

    open fun shouldShowAds(): Boolean = AdManager.getInstance().config.shouldShowAds()

    open fun configureActivity() {
    }

    open fun requestConsent() {
    }

    open fun updatePrivacyMenuVisibility() {
    }

    /** The user asked to upgrade: the paywall, as the current screen's upgrade entries open it. */
    open fun performUpgrade() {
        SubscriptionLauncher.launch(this, "upgrade")
    }

    open fun hideFreeVersionContentOnUpgrade() {
    }

    open fun shouldShowSubscriptionBanner(): Boolean = false

    open fun shouldDelayBeforeLoading(): Boolean = false

    open fun onSubscriptionBannerClick() {
    }
}
