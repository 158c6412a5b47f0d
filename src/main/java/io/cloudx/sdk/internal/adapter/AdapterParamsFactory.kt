/*
 * Builds the parameter objects handed to ad network adapters for initialization, bid extras,
 * privacy, loading, showing and each ad format. The format-specific builders get a logger from
 * CXLogger.forAdUnit, keyed by both the component name and the ad unit id. The init, bid extras
 * and privacy builders use CXLogger.forComponent with the component name alone. Load params are
 * one shared object, and show params need only the Activity. The factory keeps no state, so
 * callers can use any builder in any order.
 */
package io.cloudx.sdk.internal.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import io.cloudx.sdk.CloudXAdFormat
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.adapter.CloudXAdViewAdapterParams
import io.cloudx.sdk.adapter.CloudXAdViewSize
import io.cloudx.sdk.adapter.CloudXAdapterBidExtrasListener
import io.cloudx.sdk.adapter.CloudXAdapterBidExtrasParams
import io.cloudx.sdk.adapter.CloudXAdapterInitListener
import io.cloudx.sdk.adapter.CloudXAdapterInitParams
import io.cloudx.sdk.adapter.CloudXAdapterLoadParams
import io.cloudx.sdk.adapter.CloudXAdapterPrivacyParams
import io.cloudx.sdk.adapter.CloudXAdapterPrivacySettings
import io.cloudx.sdk.adapter.CloudXAdapterShowParams
import io.cloudx.sdk.adapter.CloudXAppOpenAdapterListener
import io.cloudx.sdk.adapter.CloudXAppOpenAdapterParams
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterParams
import io.cloudx.sdk.adapter.CloudXNativeAdAdapterListener
import io.cloudx.sdk.adapter.CloudXNativeAdAdapterParams
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener
import io.cloudx.sdk.adapter.CloudXRewardedAdapterParams
import io.cloudx.sdk.internal.CXLogger

internal object AdapterParamsFactory {

    /**
     * The same adUnitId fills the params field and also keys the forAdUnit logger lookup.
     */
    fun createAdViewParams(
        context: Context,
        adUnitId: String,
        adm: String,
        serverExtras: Bundle,
        localExtras: Map<String, Any>,
        adViewSize: CloudXAdViewSize,
        listener: CloudXAdViewAdapterListener,
        component: String,
    ): CloudXAdViewAdapterParams = AdViewParamsImpl(
        context, adUnitId, adm, serverExtras, localExtras, adViewSize, listener,
        CXLogger.forAdUnit(component, adUnitId),
    )

    /**
     * Same shape as the ad view builder but without a size. The app-open, interstitial and native
     * builders differ only in their listener type and implementation class.
     */
    fun createAppOpenParams(
        context: Context,
        adUnitId: String,
        adm: String,
        serverExtras: Bundle,
        localExtras: Map<String, Any>,
        listener: CloudXAppOpenAdapterListener,
        component: String,
    ): CloudXAppOpenAdapterParams = AppOpenParamsImpl(
        context, adUnitId, adm, serverExtras, localExtras, listener,
        CXLogger.forAdUnit(component, adUnitId),
    )

    fun createInterstitialParams(
        context: Context,
        adUnitId: String,
        adm: String,
        serverExtras: Bundle,
        localExtras: Map<String, Any>,
        listener: CloudXInterstitialAdapterListener,
        component: String,
    ): CloudXInterstitialAdapterParams = InterstitialParamsImpl(
        context, adUnitId, adm, serverExtras, localExtras, listener,
        CXLogger.forAdUnit(component, adUnitId),
    )

    fun createNativeParams(
        context: Context,
        adUnitId: String,
        adm: String,
        serverExtras: Bundle,
        localExtras: Map<String, Any>,
        listener: CloudXNativeAdAdapterListener,
        component: String,
    ): CloudXNativeAdAdapterParams = NativeParamsImpl(
        context, adUnitId, adm, serverExtras, localExtras, listener,
        CXLogger.forAdUnit(component, adUnitId),
    )

    /**
     * This is the only builder that takes a CloudXReward, which it hands to RewardedParamsImpl as
     * given, ahead of the listener.
     */
    fun createRewardedParams(
        context: Context,
        adUnitId: String,
        adm: String,
        serverExtras: Bundle,
        localExtras: Map<String, Any>,
        reward: CloudXReward,
        listener: CloudXRewardedAdapterListener,
        component: String,
    ): CloudXRewardedAdapterParams = RewardedParamsImpl(
        context, adUnitId, adm, serverExtras, localExtras, reward, listener,
        CXLogger.forAdUnit(component, adUnitId),
    )

    /**
     * Bid extras carry the ad format but no adm. They get a component-only logger, even though an
     * adUnitId is passed in.
     */
    fun createBidExtrasParams(
        context: Context,
        adUnitId: String,
        adFormat: CloudXAdFormat,
        serverExtras: Bundle,
        listener: CloudXAdapterBidExtrasListener,
        component: String,
    ): CloudXAdapterBidExtrasParams = BidExtrasParamsImpl(
        context, adUnitId, adFormat, serverExtras, listener,
        CXLogger.forComponent(component),
    )

    /**
     * testMode is passed through as given. Init takes no ad unit, so its logger is keyed by the
     * component only.
     */
    fun createInitParams(
        context: Context,
        serverExtras: Bundle,
        testMode: Boolean,
        listener: CloudXAdapterInitListener,
        component: String,
    ): CloudXAdapterInitParams = InitParamsImpl(
        context, serverExtras, testMode, listener,
        CXLogger.forComponent(component),
    )

    /**
     * Returns the same LoadParamsImpl object on every call and takes no arguments.
     */
    fun createLoadParams(): CloudXAdapterLoadParams = LoadParamsImpl

    /**
     * Wraps the supplied privacy settings together with a component-scoped logger.
     */
    fun createPrivacyParams(
        context: Context,
        settings: CloudXAdapterPrivacySettings,
        component: String,
    ): CloudXAdapterPrivacyParams = PrivacyParamsImpl(
        context, settings, CXLogger.forComponent(component),
    )

    /**
     * Show params need no logger, only the Activity to present from.
     */
    fun createShowParams(activity: Activity): CloudXAdapterShowParams = ShowParamsImpl(activity)
}
