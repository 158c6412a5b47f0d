package io.cloudx.sdk

/**
 * Written from its caller (CXNativeAdLoader implements it; no first-commit file declares it): the
 * public loader of one native ad unit. It loads ads, optionally straight into a publisher's
 * [CloudXNativeAdView], renders a loaded ad into one and reports to [CloudXNativeAdListener].
 */
interface CloudXNativeAdLoader : CloudXDestroyable {
    fun loadAd()
    fun loadAd(adView: CloudXNativeAdView)
    fun render(adView: CloudXNativeAdView, ad: CloudXAd)
    fun setPlacement(placement: String?)
    fun setExtraParameter(key: String, value: Any?)
    fun setLocalExtraParameter(key: String, value: Any?)
    fun setCustomData(customData: String?)
    fun setStartVideoUnmuted(isStartVideoUnmuted: Boolean)
    fun setVideoFullScreenDisabled(isVideoFullScreenDisabled: Boolean)
    fun isStartVideoUnmuted(): Boolean
    fun isVideoFullScreenDisabled(): Boolean
    fun setVideoMediaControlsHidden(isVideoMediaControlsHidden: Boolean)
    fun isVideoMediaControlsHidden(): Boolean
    fun destroy(ad: CloudXAd)
    fun getNativeAdListener(): CloudXNativeAdListener?
    fun getRevenueListener(): CloudXAdRevenueListener?
    fun setNativeAdListener(value: CloudXNativeAdListener?)
    fun setRevenueListener(value: CloudXAdRevenueListener?)
}

/**
 * Written from its callers (CXNativeAdLoader, NativeManager): what a native ad loader reports. A
 * loaded ad comes with the view it was rendered into, when the load named one.
 */
interface CloudXNativeAdListener {
    fun onNativeAdLoaded(adView: CloudXNativeAdView?, ad: CloudXAd)
    fun onNativeAdLoadFailed(adUnitId: String, error: CloudXError)
    fun onNativeAdClicked(ad: CloudXAd)
}
