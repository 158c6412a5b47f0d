package io.cloudx.sdk.internal.ads.fullscreen.interstitial

import android.app.Activity
import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXInterstitialAd
import io.cloudx.sdk.CloudXInterstitialListener
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdEvent
import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdManager

/**
 * Interstitial ad manager responsible for loading and showing interstitial ads.
 *
 * Delegates all ad lifecycle to [FullscreenAdManager], translating
 * [InterstitialAdapterWrapperEvent]s into unified [FullscreenAdEvent]s.
 *
 * @param adUnitId Unique identifier for this interstitial ad unit
 * @param adLoader Handles bidding, loading, and ad storage
 * @param showConfirmationTimeoutMs Timeout for showing confirmation (passed to FullscreenAdManager)
 */
internal class InterstitialManager(
    private val adUnitId: String,
    private val adLoader: AdLoader<InterstitialAdapterWrapper>,
    showConfirmationTimeoutMs: Long = FullscreenAdManager.SHOW_CONFIRMATION_TIMEOUT_MS
) : CloudXInterstitialAd {

    /**
     * Internal fullscreen ad manager that handles all ad lifecycle logic.
     */
    val fullscreenAdManager = FullscreenAdManager(
        tag = "InterstitialManager",
        adUnitId = adUnitId,
        adFormat = CloudXAdFormat.INTERSTITIAL,
        adLoader = adLoader,
        eventAdapter = ::toFullscreenEvent,
        showConfirmationTimeoutMs = showConfirmationTimeoutMs
    )

    override var listener: CloudXInterstitialListener? = null
        set(value) {
            // Stored here too so the getter returns what was set. Every assignment, null included,
            // is passed on, so both stay in step only while the listener is set through this
            // property.
            field = value
            fullscreenAdManager.listener = value
        }

    override var revenueListener: CloudXAdRevenueListener? = null
        set(value) {
            // As with the listener, the value is kept for the getter and forwarded on every
            // assignment, null included.
            field = value
            fullscreenAdManager.revenueListener = value
        }

    /**
     * Set extra parameter for targeting.
     * Delegates to FullscreenAdManager.
     *
     * @param key Parameter key
     * @param value Parameter value
     */
    override fun setExtraParameter(key: String, value: Any?) {
        fullscreenAdManager.setExtraParameter(key, value)
    }

    override fun isAdReady(): Boolean {
        return fullscreenAdManager.isAdReady()
    }

    /**
     * Load interstitial ad.
     * Delegates to FullscreenAdManager.
     */
    override fun load() {
        fullscreenAdManager.load()
    }

    /**
     * Show an interstitial ad with optional placement identifier and custom data.
     * Delegates to FullscreenAdManager.
     *
     * @param activity The activity context for displaying the ad
     * @param placement Optional placement identifier
     * @param customData Optional custom data string for additional publisher context
     */
    override fun show(activity: Activity, placement: String?, customData: String?) {
        // placement and customData may both be null; they are passed on as given.
        fullscreenAdManager.show(activity, placement, customData)
    }

    /**
     * Destroy interstitial manager and release all resources.
     * Delegates to FullscreenAdManager.
     */
    override fun destroy() {
        fullscreenAdManager.destroy()
    }

    /**
     * Maps each adapter wrapper event to its unified counterpart, and Error carries its error
     * across unchanged. Any wrapper event without a case here maps to null. Because it lives in
     * the companion, the mapping can read no manager state.
     */
    companion object {
        /** Converts interstitial events to unified fullscreen events. */
        private fun toFullscreenEvent(
            event: InterstitialAdapterWrapperEvent,
            ad: CloudXAd
        ): FullscreenAdEvent? = when (event) {
            is InterstitialAdapterWrapperEvent.Show -> FullscreenAdEvent.Show
            is InterstitialAdapterWrapperEvent.Impression -> FullscreenAdEvent.Impression
            is InterstitialAdapterWrapperEvent.Click -> FullscreenAdEvent.Click
            is InterstitialAdapterWrapperEvent.Hide -> FullscreenAdEvent.Hide
            is InterstitialAdapterWrapperEvent.Error -> FullscreenAdEvent.Error(event.error)
            else -> null
        }
    }
}
