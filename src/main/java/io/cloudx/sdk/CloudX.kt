package io.cloudx.sdk

import android.content.Context
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.LogcatHandler

/**
 * Written from its callers (unnamed/CloudXInitializer): the SDK's public entry point, handing on
 * to the internal [CXSdk].
 */
object CloudX {

    /** Starts the SDK; [listener] hears when initialization ends. */
    @JvmStatic
    fun initialize(
        context: Context,
        configuration: CloudXInitializationConfiguration,
        listener: CloudXInitializationListener?,
    ) = CXSdk.instance.initialize(context, configuration, listener)

    /** The lowest level the SDK writes to logcat. */
    /** Written from its callers (the app's CloudX ad units): an interstitial of the ad unit. */
    @JvmStatic
    fun createInterstitial(@Suppress("UNUSED_PARAMETER") context: Context, adUnitId: String): CloudXInterstitialAd =
        io.cloudx.sdk.internal.ads.fullscreen.interstitial.CXInterstitialAd(adUnitId)

    /** Written from its callers (unnamed/CloudXBannerAd): a banner view of the ad unit. */
    @JvmStatic
    fun createBanner(context: Context, adUnitId: String): CloudXAdView =
        CloudXAdView(context, adUnitId, io.cloudx.sdk.internal.AdType.AdView.Banner)

    /** Written from its callers: an app-open ad of the ad unit. */
    @JvmStatic
    fun createAppOpen(@Suppress("UNUSED_PARAMETER") context: Context, adUnitId: String): CloudXAppOpenAd =
        io.cloudx.sdk.internal.ads.fullscreen.appopen.CXAppOpenAd(adUnitId)

    /** Written from its callers: a rewarded ad of the ad unit. */
    @JvmStatic
    fun createRewarded(@Suppress("UNUSED_PARAMETER") context: Context, adUnitId: String): CloudXRewardedAd =
        io.cloudx.sdk.internal.ads.fullscreen.rewarded.CXRewardedAd(adUnitId)

    @JvmStatic
    fun setMinLogLevel(level: CloudXLogLevel) {
        LogcatHandler.minLevel = level
    }
}
