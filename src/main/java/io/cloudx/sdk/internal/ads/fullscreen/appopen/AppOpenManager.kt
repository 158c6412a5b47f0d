/*
 * Exposes an app-open ad unit by handing every call to one FullscreenAdManager configured for the
 * APP_OPEN format, so this class adds no loading or showing logic of its own. The manager's
 * eventAdapter turns events from app-open adapter wrappers into generic fullscreen events, and the
 * listener setters forward to the manager as well as storing locally.
 */
package io.cloudx.sdk.internal.ads.fullscreen.appopen

import android.app.Activity
import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXAppOpenAd
import io.cloudx.sdk.CloudXAppOpenListener
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdEvent
import io.cloudx.sdk.internal.ads.fullscreen.FullscreenAdManager

internal class AppOpenManager(
    private val adUnitId: String,
    private val adLoader: AdLoader<AppOpenAdapterWrapper>,
    showConfirmationTimeoutMs: Long = FullscreenAdManager.SHOW_CONFIRMATION_TIMEOUT_MS,
) : CloudXAppOpenAd {

    val fullscreenAdManager = FullscreenAdManager(
        tag = "AppOpenManager",
        adUnitId = adUnitId,
        adFormat = CloudXAdFormat.APP_OPEN,
        adLoader = adLoader,
        eventAdapter = { event: AppOpenAdapterWrapperEvent, _: CloudXAd ->
            when (event) {
                AppOpenAdapterWrapperEvent.Show -> FullscreenAdEvent.Show
                is AppOpenAdapterWrapperEvent.Click -> FullscreenAdEvent.Click
                AppOpenAdapterWrapperEvent.Hide -> FullscreenAdEvent.Hide
                AppOpenAdapterWrapperEvent.Impression -> FullscreenAdEvent.Impression
                is AppOpenAdapterWrapperEvent.Error -> FullscreenAdEvent.Error(event.error)
                else -> null
            }
        },
        showConfirmationTimeoutMs = showConfirmationTimeoutMs,
    )

    override fun setExtraParameter(key: String, value: Any?) {
        fullscreenAdManager.setExtraParameter(key, value)
    }

    override fun destroy() {
        fullscreenAdManager.destroy()
    }

    override fun isAdReady(): Boolean = fullscreenAdManager.isAdReady()

    override fun load() {
        fullscreenAdManager.load()
    }

    override fun show(activity: Activity, placement: String?, customData: String?) {
        fullscreenAdManager.show(activity, placement, customData)
    }

    override var listener: CloudXAppOpenListener? = null
        set(value) {
            // The value is kept in the backing field so the getter returns what was set, and it is
            // also forwarded so the manager reports to the same listener.
            field = value
            fullscreenAdManager.listener = value
        }

    override var revenueListener: CloudXAdRevenueListener? = null
        set(value) {
            field = value
            fullscreenAdManager.revenueListener = value
        }
}
