package io.cloudx.sdk.internal.ads.nativead

import io.cloudx.sdk.CloudXAd
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXDestroyable
import io.cloudx.sdk.CloudXNativeAdListener
import io.cloudx.sdk.CloudXNativeAdView
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.ThreadUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Written from its callers (NativeManagerFactory builds it, CXNativeAdLoader drives it; no
 * first-commit file declares it): loads a native unit through [adLoader] on the main thread and
 * reports to the listener; a load naming a view renders the loaded ad into it. Each loaded ad is
 * kept until destroyed ([destroyAd], [destroy]).
 */
internal class NativeManager(
    private val adUnitId: String,
    private val adLoader: AdLoader<NativeAdapterWrapper>,
) : CloudXDestroyable {
    private val logger = CXLogger.forAdUnit("NativeManager", adUnitId)
    private val scope = ThreadUtils.createMainScope("NativeManager")

    private var listener: CloudXNativeAdListener? = null
    private var revenueListener: CloudXAdRevenueListener? = null
    private val loaded = mutableMapOf<NativeAdapterWrapper, Job>()

    fun setNativeAdListener(value: CloudXNativeAdListener?) { listener = value }

    fun setRevenueListener(value: CloudXAdRevenueListener?) { revenueListener = value }

    fun load(adView: CloudXNativeAdView?) {
        scope.launch {
            when (val result = adLoader.load()) {
                is CXResult.Success -> onLoaded(result.value, adView)
                is CXResult.Failure -> {
                    logger.w("load failed: ${result.error.formattedMessage}")
                    listener?.onNativeAdLoadFailed(adUnitId, result.error)
                }
            }
        }
    }

    private fun onLoaded(ad: NativeAdapterWrapper, adView: CloudXNativeAdView?) {
        loaded[ad] = ad.event.onEach { event ->
            when (event) {
                NativeAdapterWrapperEvent.Click -> listener?.onNativeAdClicked(ad)
                is NativeAdapterWrapperEvent.Impression -> revenueListener?.onAdRevenuePaid(ad)
                is NativeAdapterWrapperEvent.Error -> logger.w("native error: ${event.error.formattedMessage}")
                else -> Unit
            }
        }.launchIn(scope)
        if (adView != null) render(adView, ad)
        listener?.onNativeAdLoaded(adView, ad)
    }

    /** Binds the loaded native ad of [ad] to [adView], the view itself being its clickable area. */
    fun render(adView: CloudXNativeAdView, ad: CloudXAd) {
        val nativeAd = (ad as? NativeAdapterWrapper)?.nativeAd
        if (nativeAd == null) {
            logger.w("render(): no loaded native ad for this ad")
            return
        }
        adView.renderedNativeAd = nativeAd
        nativeAd.prepareForInteraction(listOf(adView), adView)
    }

    fun destroyAd(ad: CloudXAd) {
        val wrapper = ad as? NativeAdapterWrapper ?: return
        loaded.remove(wrapper)?.cancel()
        wrapper.destroy()
    }

    override fun destroy() {
        scope.cancel()
        loaded.keys.forEach { it.destroy() }
        loaded.clear()
        listener = null
        revenueListener = null
    }
}
