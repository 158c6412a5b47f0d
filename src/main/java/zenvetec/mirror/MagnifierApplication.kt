package zenvetec.mirror

import android.content.Intent

import com.zenrolio.foundation.advertising.admob.appopen.AppOpenAdConfiguration
import com.zenrolio.foundation.advertising.admob.appopen.AppOpenAdManager
import unnamed.AdUnitIds
import unnamed.CloudXInitializer
import unnamed.CrashReasonMapper
import unnamed.ExceptionClassifier
import unnamed.DebugUtils
import unnamed.DynamicModuleManager
import unnamed.ModuleProvider
import kotlinx.coroutines.launch

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig

import ei.HelpSettings

import g8.StoreIntents
import g8.HelpConfig

import gi.InAppMessageSettings

import ki.TrackingSettings

import zenvetec.mobile.magnifier.R

import z8.RatingConfigBuilder
import z8.HelpConfigProvider

open class MagnifierApplication : MirrorApplication(), HelpConfigProvider {

    /**
     * Built on first call, so feedbackConfig() hands back the same FeedbackConfig every time.
     */
    private val feedbackConfig by lazy {
        FeedbackConfig(this, "zenvetec.mobile.magnifier.provider")
    }

    override fun feedbackConfig(): FeedbackConfig {
        return feedbackConfig
    }

    override fun helpConfig(): HelpConfig {
        val trackingSettings = TrackingSettings()
        return HelpConfig(
            ba.AnalyticsSettings(trackingSettings),
            trackingSettings,
            HelpSettings.promotedApps,
            InAppMessageSettings()
        )
    }

    fun createRatingConfig(): RatingConfig {
        h8.a_2()
        val storeIntent: Intent = StoreIntents.instance.storePage(this, packageName, emptyList())
        val isFeedbackEnabled = ki.FeedbackAvailability.isAvailable()
        val builder = RatingConfigBuilder(storeIntent)
        builder.styleResId = R.style.Theme_Rating_Mirror
        // When isFeedbackEnabled is false this field is null rather than left at the builder's
        // value.
        builder.feedbackEmail = if (isFeedbackEnabled) HelpSettings.feedbackEmail else null
        builder.minRatingToRedirectToStore = MIN_RATING_TO_STORE
        builder.showLoyalRatingTitles = false
        // Arguments are positional and must follow the RatingConfig constructor order; the literal
        // false values are fixed here and never come from the builder.
        return RatingConfig(
            builder.storeIntent, builder.styleResId, builder.feedbackEmail, false, builder.ratingThreshold,
            builder.sessionsBeforeShow, builder.emailParams, false, builder.analyticsTag,
            false, false, false, false, false, builder.minRatingToRedirectToStore, false,
            builder.showLoyalRatingTitles
        )
    }

    override fun onCreate() {
        super.onCreate()

        // Known crash reasons: the crash handler chain sets the first one found as the "reason" key.
        exceptionHandler.handlers.addAll(listOf(CrashReasonMapper(0), CrashReasonMapper(1), ExceptionClassifier()))

        DebugUtils.addItem(DebugUtils.defaultSection, "Toast: Text-to-speech not available", action = qc.DebugMenuAction(6))
        DebugUtils.addItem(DebugUtils.defaultSection, "Image cannot be uploaded", action = qc.DebugMenuAction(7))

        DebugUtils.addItem(ii.DebugSections.screens, "Show Congratulations screen", action = qc.DebugMenuAction(9))
        DebugUtils.addItem(ii.DebugSections.screens, "Show Get more scans screen", action = qc.DebugMenuAction(8))

        fi.FeatureSwitch.instance.enable(true)

        // The app-open ad: shown when the app returns to the foreground, as AppOpenAdManager's rules say.
        AppOpenAdManager.startAds(AppOpenAdConfiguration(APP_OPEN_AD_UNIT_ID))
        // The ad unit ids in use, which the debug menu lists.
        AdUnitIds.appOpenId = APP_OPEN_AD_UNIT_ID
        AdUnitIds.interstitialId = ads.AdsManager.INTERSTITIAL_AD_UNIT_ID
        AdUnitIds.postitialId = ads.AdsManager.INTERSTITIAL_AD_UNIT_ID
        AdUnitIds.nativeImageId = com.zenrolio.zenvetec.feature.ads.nativead.NativeAdController.NATIVE_AD_UNIT_ID

        // The ads dynamic feature: its network adapters' providers initialize once it is installed.
        DynamicModuleManager.initialize(this, AD_MODULE_PROVIDERS)

        // The CloudX ads SDK, against the init server setting (CXDebugConfig.initServer).
        appScope.launch { CloudXInitializer(this@MagnifierApplication).initialize() }
    }

    companion object {
        const val NO_FLAGS = 0

        /** The app-open ad unit (the first commit names none; this is AdMob's test unit). */
        const val APP_OPEN_AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921"

        /** AppLovin's and its adapters' provider initializers, which the "ads_magnifier" module holds. */
        private val AD_MODULE_PROVIDERS = listOf("fyber.Fyber", "inmobi.InMobi", "ironsource.IronSource",
            "mintegral.Mintegral", "mytarget.MyTarget", "pangle.Pangle", "unity.Unity").map {
            ModuleProvider("com.zenrolio.foundation.advertising.applovin.adapter.${it}ProviderInitializer")
        }.toSet() + ModuleProvider("com.zenrolio.foundation.advertising.applovin.AppLovinProviderInitializer")
    }
}
