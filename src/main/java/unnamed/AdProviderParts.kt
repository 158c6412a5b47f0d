package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.zenrolio.foundation.advertising.applovin.rewarded.AppLovinRewardedAdUnit
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit

// The lost types that AdProvider (the merged provider, toast, image loader and animation helpers)
// implements, takes or returns, written from its members: each interface holds the members that
// AdProvider overrides under it.

/** The ad consent hooks (lost name). */
interface AdConsentHandler {
    fun isConsentRequired(store: ConsentStore): Boolean

    fun onConsentUpdated(store: ConsentStore, consentGiven: Boolean)
}

/** Where consent is kept (lost name; AdProvider reads nothing of it). */
interface ConsentStore

/** A host's lifecycle as the ads follow it (lost name). */
interface Tracker {
    fun onCreated(host: FragmentActivity)

    fun onResumed(listener: LifecycleListener)

    fun onPaused(listener: LifecycleListener)
}

/** What a resumed host starts (lost name). */
fun interface LifecycleListener {
    fun onStart()
}

/**
 * The banner request's settings (lost name): BannerAdsActivity takes ChannelHolder.pool (an
 * AdProvider) as its AdRequestConfig, and this is the one supertype of AdProvider with no members.
 */
typealias AdStateCallback = AdRequestConfig

/** The ad formats of a provider, by unit id (lost name `AdUnitFactory`, which names another class here). */
interface AdFormatFactory {
    fun createBannerAd(adUnitId: String, shapersScript: String): BannerAdConfig

    fun createRewardedAd(adUnitId: String): RewardedAd

    fun createInterstitialAd(adUnitId: String, shouldShow: Boolean): AdUnit
}

/** The subscription banners' configurations (lost name). */
interface AdBannerConfigProvider {
    val blackFridayBannerConfiguration: BlackFridayBannerConfig?

    val subscriptionBannerConfiguration: SubscriptionBannerConfig?
}

/** The upgrade banner's configuration (lost name). */
interface AdUpsellConfigProvider {
    val upgradeBannerConfiguration: UpgradeBannerConfig?
}

interface BlackFridayBannerConfig

interface SubscriptionBannerConfig

interface UpgradeBannerConfig

/** An ad's view (lost name). */
interface AdViewFactory {
    fun createView(activity: Activity, context: Context, parent: ViewGroup?, attachToRoot: Boolean): AdViewHolder?
}

/** A created ad view (lost name; AdProvider creates none). */
interface AdViewHolder

/** Whether the cross-promotion ad waits (lost name). */
interface AdShowPolicy {
    fun postponeCrossPromoAdShowing(): Boolean
}

/** A range of bytes (lost name). */
interface AdTextLoader {
    fun copyFrom(array: ByteArray, offset: Int, length: Int): ByteArray
}

/** The log levels of AdProvider.logWithLevel (lost name). */
enum class LogLevel { DEBUG, INFO, WARN, ERROR, FATAL }

/** The tag object AdProvider keeps (lost name; nothing reads it). */
class NoOpTag

/** A rewarded unit of a provider (lost name): creates the network's unit for an activity. */
abstract class RewardedAd(val adUnitId: String) {
    abstract fun createAdUnit(activity: Activity): ContentAdUnit
}

/** AdMob's provider's rewarded unit (lost name): AppLovin's rewarded unit. */
class RewardedAdUnitProvider(adUnitId: String) : RewardedAd(adUnitId) {
    override fun createAdUnit(activity: Activity): ContentAdUnit = AppLovinRewardedAdUnit(activity, adUnitId)
}

/** Reads the uri's bytes (lost name). */
fun Uri.readAsResult(): Result<Any?> = runCatching {
    BaseApplication.getInstance().contentResolver.openInputStream(this)!!.use { it.readBytes() }
}

/** Called with the permission that a permission banner asks (lost name). */
fun interface PermissionCallback {
    fun onPermission(permission: String)
}

/** A banner's action (lost name): case 11 hands the permission to the callback. */
class CallbackAction(private val case: Int, private val callback: PermissionCallback, private val permission: String) : Runnable {
    override fun run() {
        when (case) {
            11 -> callback.onPermission(permission)
        }
    }
}

/** A fade's start (0: shows the view when fading in) or end (1: hides it when fading out) (lost name). */
class ViewVisibilityAction(private val visible: Boolean, private val case: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (case) {
            0 -> if (visible) view.visibility = View.VISIBLE
            else -> if (!visible) view.visibility = View.GONE
        }
    }
}

/** Runs the fade's start and end actions on the view (lost name). */
class AlphaEndListener(
    private val onStart: (View) -> Unit,
    private val view: View,
    private val onEnd: (View) -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) = onStart(view)

    override fun onAnimationEnd(animation: Animator) = onEnd(view)
}
