/*
 * Serves as the shared base for AdMob mediation adapters that load banners and interstitials
 * through a mediated ad helper. Both request methods read a JSON parameter string and a label from
 * the server bundle, look up a helper through AdMobAdMediator using the request keywords, the
 * subclass's mediatedAdType and the label, and stop with a load failure when either value or the
 * helper is missing or the helper is paused. Otherwise they parse the JSON and pass everything to
 * the abstract requestBanner or requestInterstitial. Subclasses also supply errorDomain, which
 * every failure reported here carries.
 */
package com.zenrolio.foundation.advertising.admob.mediation

import android.content.Context
import android.os.Bundle
import android.view.View
import com.zenrolio.foundation.advertising.admob.AdMobAdMediator
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.MediationBannerAdapter
import com.google.android.gms.ads.mediation.MediationBannerListener
import com.google.android.gms.ads.mediation.MediationConfiguration
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.VersionInfo
import org.json.JSONObject
import v5.BannerAdUnit
import v5.InterstitialAdUnit

abstract class BaseAdMobAdapter : Adapter(),
    MediationBannerAdapter,
    MediationInterstitialAdapter {

    /**
     * Reports success at once and ignores the mediation configurations, so no setup happens here.
     */
    override fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        mediationConfigurations: List<MediationConfiguration>,
    ) {
        initializationCompleteCallback.onInitializationSucceeded()
    }

    override fun getSDKVersionInfo(): VersionInfo {
        return VersionInfo(1, 0, 0)
    }

    override fun getVersionInfo(): VersionInfo {
        return VersionInfo(1, 0, 0)
    }

    /**
     * The helper cast at the hand-off is unchecked: generics are erased, so nothing at runtime
     * confirms that it serves BannerAdUnit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun requestBannerAd(
        context: Context,
        mediationBannerListener: MediationBannerListener,
        bundle: Bundle,
        adSize: AdSize,
        mediationAdRequest: MediationAdRequest,
        extras: Bundle?,
    ) {
        // Both keys come from the server parameter bundle; if either is absent the request fails
        // before any helper lookup.
        val parameterJson = bundle.getString(PARAMETER)
        val label = bundle.getString(LABEL)

        if (parameterJson == null || label == null) {
            mediationBannerListener.notifyError(this, "Invalid configuration")
            return
        }

        // Null means AdMobAdMediator matched no helper for these keywords, type and label.
        val helper = mediationAdRequest.createMediatedAdHelper(label)
        if (helper == null) {
            mediationBannerListener.notifyError(this, "No mediation helper found")
            return
        }

        // Each early return reports a failure through the listener, so AdMob gets a load callback
        // even when the request is skipped.
        if (helper.isPaused) {
            mediationBannerListener.notifyError(this, "Skip ad request due to ad stack is paused")
            return
        }

        // JSONObject throws JSONException on a malformed parameter string, and that exception
        // leaves this method instead of reaching the listener.
        requestBanner(
            context = context,
            listener = mediationBannerListener,
            parameters = JSONObject(parameterJson),
            adSize = adSize,
            mediationAdRequest = mediationAdRequest,
            helper = helper as IMediatedAdHelper<BannerAdUnit>,
        )
    }

    /**
     * Follows the same checks as requestBannerAd, but without an ad size.
     */
    @Suppress("UNCHECKED_CAST")
    override fun requestInterstitialAd(
        context: Context,
        mediationInterstitialListener: MediationInterstitialListener,
        bundle: Bundle,
        mediationAdRequest: MediationAdRequest,
        extras: Bundle?,
    ) {
        val parameterJson = bundle.getString(PARAMETER)
        val label = bundle.getString(LABEL)

        if (parameterJson == null || label == null) {
            mediationInterstitialListener.notifyError(this, "Invalid configuration")
            return
        }

        val helper = mediationAdRequest.createMediatedAdHelper(label)

        if (helper == null) {
            mediationInterstitialListener.notifyError(this, "No mediation helper found")
            return
        }

        if (helper.isPaused) {
            mediationInterstitialListener.notifyError(this, "Skip ad request due to ad stack is paused")
            return
        }

        requestInterstitial(
            context = context,
            listener = mediationInterstitialListener,
            parameters = JSONObject(parameterJson),
            mediationAdRequest = mediationAdRequest,
            helper = helper as IMediatedAdHelper<InterstitialAdUnit>,
        )
    }

    override fun getBannerView(): View = TODO("Not yet implemented")

    /**
     * The base class keeps no state, so the lifecycle callbacks have nothing to release or pause.
     */
    override fun onDestroy() {
        // do nothing
    }

    override fun onPause() {
        // do nothing
    }

    override fun onResume() {
        // do nothing
    }

    /**
     * Empty in the base class; calling it displays nothing unless a subclass overrides it.
     */
    override fun showInterstitial() {
        //do nothing
    }

    /**
     * Wraps the message in an AdError with code 100 and the subclass errorDomain, then reports it
     * as a load failure.
     */
    fun MediationBannerListener.notifyError(
        adapter: MediationBannerAdapter,
        message: String,
    ) {
        onAdFailedToLoad(adapter, AdError(100, message, errorDomain))
    }

    fun MediationInterstitialListener.notifyError(
        adapter: MediationInterstitialAdapter,
        message: String,
    ) {
        onAdFailedToLoad(adapter, AdError(100, message, errorDomain))
    }

    /**
     * Passes the request keywords and this adapter's mediatedAdType with the label to the
     * mediator's lookup.
     */
    private fun MediationAdRequest.createMediatedAdHelper(label: String): IMediatedAdHelper<*>? =
        AdMobAdMediator.getMediatedAdHelper(keywords, mediatedAdType, label)

    abstract fun requestBanner(
        context: Context,
        listener: MediationBannerListener,
        parameters: JSONObject,
        adSize: AdSize,
        mediationAdRequest: MediationAdRequest,
        helper: IMediatedAdHelper<BannerAdUnit>,
    )

    abstract fun requestInterstitial(
        context: Context,
        listener: MediationInterstitialListener,
        parameters: JSONObject,
        mediationAdRequest: MediationAdRequest,
        helper: IMediatedAdHelper<InterstitialAdUnit>,
    )

    /**
     * Domain stamped on every AdError this class reports.
     */
    abstract val errorDomain: String

    /**
     * Configuration type used to pick the mediated ad helper.
     */
    abstract val mediatedAdType: Class<out AdUnitConfiguration>

    /**
     * Picks the largest standard size that fits inside the given one: 800x100 gives LEADERBOARD
     * (728x90), 728x60 fails its height check and gives BANNER (320x50), and 300x250 is narrower
     * than BANNER, so it comes back unchanged.
     */
    fun selectBannerSize(adSize: AdSize) = if (
        adSize.width >= AdSize.LEADERBOARD.width && adSize.height >= AdSize.LEADERBOARD.height
    ) {
        AdSize.LEADERBOARD
    } else if (adSize.width >= AdSize.BANNER.width && adSize.height >= AdSize.BANNER.height) {
        AdSize.BANNER
    } else adSize

    /**
     * Keys read from the server parameter bundle in both request methods.
     */
    companion object {
        const val LABEL = "label"
        const val PARAMETER = "parameter"
    }
}
