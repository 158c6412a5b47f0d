/*
 * Hosts a banner ad inside an activity's container view, deciding whether it is shown and when
 * loading starts. Every setContentView overload runs attachBannerView, which subscribes to
 * purchase updates, finds the container and either collapses it or swaps any existing BannerView
 * for a fresh one. Loading starts through startLoading, which onStateChanged calls for most state
 * types; loadBanner initializes ad providers once per process through AdsInitializer and then
 * reports readiness with onReadyChanged(true) on the UI thread. A load listener given before the
 * banner exists is held and applied when the view is created.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import java.util.LinkedList
import kotlinx.coroutines.launch
import device.DeviceBlacklist
import logging.LoggerFactory
import zenvetec.mobile.magnifier.R

abstract class BannerAdsActivity(
    private val activity: AppCompatActivity,
    private val containerId: Int = R.id.ads_container
) : AdsHost {

    private val delayMillis = 3000L

    private val bannerLoader = ConsentFormLoader(activity, ConsentStateListener(this))
    private val defaultAdConfig = BannerAdContainerConfiguration()
    private val defaultAdRequestConfig = ChannelHolder.pool

    /**
     * Starts as true; any later assignment to readyToInitialize calls loadBanner again, but only
     * once started is set.
     */
    private val readyObserver = ReadyObserver(true)
    private var readyToInitialize by readyObserver

    private var bannerView: BannerView? = null
    private var started = false

    private lateinit var adsViewContainer: FrameLayout

    //Clients can set listeners on prepared banners
    private var pendingLoadListener: BannerLoadListener? = null

    /**
     * Optional container config for banner ads
     */
    open val adConfig: BannerAdContainerConfiguration
        get() = defaultAdConfig

    /**
     * Optional request config for banner ads
     */
    open val adRequestConfig: AdRequestConfig
        get() = defaultAdRequestConfig

    /**
     * Size specification of the banner to create.
     */
    abstract fun createAdSize(): BannerAdSpec

    /**
     * This one should be defined in any activity that wants to show ads.
     *
     * @return if false, ads won't be loaded and shown for any reason
     */
    abstract fun shouldShowBanner(): Boolean

    /**
     * Before attachBannerView has built the view, the listener waits in pendingLoadListener, and a
     * second early call replaces the first. Afterwards it is applied straight away and any pending
     * one is dropped.
     */
    fun setLoadListener(listener: BannerLoadCallback) {
        val bannerView = this.bannerView
        if (bannerView == null) {
            pendingLoadListener = listener
        } else {
            bannerView.setBannerLoadListener(listener)
            pendingLoadListener = null
        }
    }

    open fun isBannerAllowed(): Boolean {
        return shouldShowBanner()
    }

    fun attachBannerView() {
        // Listen for purchase updates
        PurchaseManager.requireInstance().subscribeListener(activity, ActivityPurchaseListener(this))

        // requireViewById throws if containerId is not in the activity's current layout.
        adsViewContainer = androidx.core.app.ActivityCompat.requireViewById(activity, containerId)

        // The purchase listener above is subscribed even on this path; only the container is
        // collapsed and no banner is built.
        if (!shouldShowBanner()) {
            adsViewContainer.isGone = true
            return
        }

        adsViewContainer.apply {
            isVisible = true
            removeAllViews()
        }

        // Destroying the previous banner first means repeated attach calls leave only one live
        // BannerView.
        this.bannerView?.destroy()
        bannerView = null

        val bannerView = BannerView(
            activity,
            adSpec = createAdSize(),
            requestConfig = adRequestConfig,
            containerConfig = adConfig
        )
        // Passes on a listener stored by setLoadListener before the view existed, or null if none
        // was set.
        bannerView.setBannerLoadListener(pendingLoadListener)
        pendingLoadListener = null
        this.bannerView = bannerView

        adsViewContainer.addView(this.bannerView)
        // The banner spans the container's full width and takes only the height of its content.
        adsViewContainer.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    fun loadBanner() {
        // Checks run in a fixed order: the ready flag and shouldShowBanner first, then the device
        // blacklist, which also logs a warning.
        if (!readyToInitialize || !shouldShowBanner()) {
            return
        }

        if (DeviceBlacklist.isBlacklisted()) {
            logger.warn("Not starting banner ads because device is blacklisted")
            return
        }

        val onInitialized: () -> Unit = { onReadyChanged(true) }

        // Ad providers are initialized only once; later calls just get notified
        if (AdsInitializer.initialized) {
            activity.runOnUiThread { onInitialized() }
            return
        }
        // The flag is set before providerInit runs. A later call, even one made while that
        // initialization is still in progress, takes the early branch and gets
        // onReadyChanged(true) at once.
        AdsInitializer.initialized = true
        synchronized(AdsInitializer) {
            // Under the lock, the queued providers are copied and the list is replaced with an
            // empty one. Providers queued after this point go into the new list and are not part
            // of this initialization.
            val providers = AdsInitializer.pendingProviders.toList()
            AdsInitializer.pendingProviders = LinkedList()
            Coroutines.launch {
                providerInit(
                    providers,
                    activity,
                    onInitialized
                )
            }
        }
    }

    open fun destroyBanner() {
        bannerView?.destroy()
    }

    /**
     * The started flag means only the first call reaches loadBanner here; it also enables
     * ReadyObserver's reloads.
     */
    open fun startLoading() {
        if (!started) {
            started = true
            loadBanner()
        }
    }

    /**
     * Optional handle ready
     */
    open fun onReadyChanged(readyState: Boolean) {
    }

    inner class ReadyObserver(initialValue: Boolean) :
        ObservableProperty<Boolean>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (started) {
                loadBanner()
            }
        }
    }

    /**
     * Optional handle config state
     */
    open fun onStateChanged(
        stateType: AdsStateType,
        initialValue: Boolean
    ) {
        // Only a false initialValue has any effect. Every state type except ENABLE_IF_WHITELISTED
        // then starts loading, for example APP_TIME_LIMIT with false calls startLoading, while any
        // type with true does nothing.
        if (!initialValue) {
            when (stateType) {
                AdsStateType.LOW_THRESHOLD,
                AdsStateType.INTERSTITIAL,
                AdsStateType.FIRST_SESSION_ENDED,
                AdsStateType.GLOBAL_TIME_LIMIT,
                AdsStateType.DISABLE_IF_BLACKLISTED -> {
                    startLoading()
                }
                AdsStateType.ENABLE_IF_WHITELISTED -> Unit
                AdsStateType.APP_TIME_LIMIT,
                AdsStateType.RATE_ESTIMATOR,
                AdsStateType.CONSENT_REQUIRE_BY_DEFAULT -> {
                    startLoading()
                }
            }
        }
    }

    /**
     * Another generation's banner state report (written from AdsContainerActivity, which overrides
     * it and then calls it): nothing in this version reports a BannerState, so the base does nothing.
     */
    open fun onStateChanged(state: BannerState, isBannerDisplayed: Boolean) {
    }

    /**
     * Unlike destroyBanner, this also drops the reference and empties and hides the container. The
     * isInitialized check lets it run before attachBannerView has ever found the container.
     */
    open fun hideBanner() {
        bannerView?.destroy()
        bannerView = null
        if (::adsViewContainer.isInitialized) {
            adsViewContainer.apply {
                removeAllViews()
                isGone = true
            }
        }
    }

    /**
     * Reports the host as enabled no matter what shouldShowBanner returns.
     */
    final override fun isEnabled(): Boolean {
        return true
    }

    override fun onNewIntent(intent: Intent) = Unit

    /**
     * Each setContentView overload only runs attachBannerView; the layout or view passed in is not
     * used here.
     */
    final override fun setContentView(layoutResID: Int) {
        attachBannerView()
    }

    final override fun setContentView(view: View?) {
        attachBannerView()
    }

    final override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        attachBannerView()
    }

    companion object {
        private val logger = LoggerFactory.logger("ZenrolioAdsActivity")
    }
}
