/*
 * Wires the AppLovin SDK into the shared ad SDK setup. configure only registers an SdkInitializer
 * with AdSdks; the real work happens later, when that initializer's suspend initialize runs with
 * an Activity. That call registers the banner configuration, its ad view type, the SDK package
 * names and an intent filter. It then starts the SDK and suspends until the SDK's completion
 * callback resumes it. The companion object holds static helpers for debug logging and for
 * reporting each ad impression to Analytics.
 */
package com.zenrolio.foundation.advertising.applovin

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.zenrolio.foundation.advertising.applovin.banner.AppLovinAdUnitFactory
import com.zenrolio.foundation.advertising.applovin.configuration.AppLovinBannerAdUnitConfiguration
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.android.ActivityLaunchFilters
import unnamed.BaseApplication as AndroidApp
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import adsdk.AdSdks
import adsdk.AdViewMappings
import adsdk.SdkInitializer
import analytics.Analytics
import unnamed.AdUnitIds
import zenvetec.mobile.magnifier.R
import debug.DebugSettings
import unnamed.AnalyticsEvent
import analytics.EventParam as EventParameter
import diagnostics.StackTraces
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AppLovinProviderInitializer : AdProviderInitializer() {

    override fun configure(context: Context) {
        AdSdks.registerInitializer(
            object : SdkInitializer {
                override suspend fun initialize(activity: Activity) {
                    AdUnitConfiguration.registerProvider(AppLovinBannerAdUnitConfiguration::class.java, AppLovinAdUnitFactory::class.java)

                    AdViewMappings.registerAdViewMapping(AppLovinBannerAdUnitConfiguration::class.java, MaxAdView::class.java)

                    AdSdks.registerSdkPackages(
                        "com.iab.omid.library.applovin",
                        "com.applovin.mediation",
                        "com.applovin.mediation.ads",
                        "com.applovin.sdk",
                        "com.applovin.adview"
                    )

                    // Lets AppLovin start its own activities and click-through targets
                    ActivityLaunchFilters.get().add { intent ->
                        val componentClassName = intent.component?.className
                        // An intent whose explicit component class starts with either AppLovin
                        // prefix passes at once, for example "com.applovin.adview.Foo". An intent
                        // with no component skips this check and falls through to the stack test.
                        if (componentClassName != null && (componentClassName.startsWith("com.applovin.mediation") || componentClassName.startsWith("com.applovin.adview"))) {
                            return@add true
                        }

                        // Otherwise the result comes from checking the stack captured at launch
                        // time for either click-tracking method name, so launches made from inside
                        // those calls are accepted.
                        val stackTrace = Thread.currentThread().stackTrace
                        StackTraces.containsMethod(stackTrace, "trackAndLaunchClick") ||
                            StackTraces.containsMethod(stackTrace, "trackAndLaunchVideoClick")
                    }

                    // This is read through the enclosing configure's context before initialization
                    // starts, and a missing key yields the empty default.
                    val disableB2bAdUnitIds = getManifestMetadata(context).getString(context.getString(R.string.disable_b2b_ad_unit_ids), "")

                    // The start time is taken before setMediationProvider, so the logged time
                    // covers provider setup plus the whole initialization.
                    val startTime = System.currentTimeMillis()
                    AppLovinSdk.getInstance(activity).setMediationProvider("max")
                    // The caller suspends until the init callback resumes it, so anything awaiting
                    // initialize sees the settings below already applied.
                    suspendCancellableCoroutine { continuation ->
                        AppLovinSdk.initializeSdk(activity) { configuration ->
                            val sdkInstance = AppLovinSdk.getInstance(activity)
                            sdkInstance.settings.isMuted = true
                            // Verbose logging is turned off when debug is disabled; enableTesting
                            // can turn it back on when debug is enabled.
                            if (!DebugSettings.isEnabled) {
                                sdkInstance.settings.setVerboseLogging(false)
                            }

                            // The extra parameter is set only when the manifest value is
                            // non-empty, so an absent key leaves the SDK settings untouched.
                            if (disableB2bAdUnitIds.isNotEmpty()) {
                                sdkInstance.settings.setExtraParameter("disable_b2b_ad_unit_ids", disableB2bAdUnitIds)
                            }

                            val initializeTimestamp = System.currentTimeMillis()
                            // For example, a startTime of 1000 and a callback at 1350 give timeMs
                            // 350, which is logged both raw and as a formatted range.
                            val timeMs = initializeTimestamp - startTime
                            Analytics.logEvent(
                                AnalyticsEvent(
                                    "AppLovinAdsInitialize", listOf(
                                    EventParameter("timeRange", AdUnitIds.formatTimeRange(timeMs)),
                                    EventParameter("time", timeMs))
                                )
                            )

                            // A cancelled or already resumed continuation counts as completed, and
                            // resuming it would throw IllegalStateException, so repeated or late
                            // callbacks return early.
                            if (continuation.isCompleted) return@initializeSdk
                            continuation.resume(Unit)
                        }
                    }
                }
            }
        )
    }

    companion object {

        // Enables verbose AppLovin SDK logging when debug mode is on
        @JvmStatic
        fun enableTesting() {
            // This does nothing unless debug is enabled, and it uses the application instance, so
            // no Activity is needed.
            if (DebugSettings.isEnabled) {
                AppLovinSdk.getInstance(AndroidApp.getInstance()).settings.setVerboseLogging(true)
            }
        }

        fun logImpressionData(impressionData: MaxAd) {
            val adUnitId = impressionData.adUnitId
            val format = impressionData.format
            val networkName = impressionData.networkName
            val revenue = impressionData.revenue
            // The currency is fixed, so revenue is always reported as USD whatever the impression.
            val currencyCode = "USD"

            val creativeId = impressionData.creativeId
            val dspName = impressionData.dspName
            val dspId = impressionData.dspId
            // Each call logs one ad_impression event that combines the fixed platform and currency
            // with fields copied from the MaxAd.
            Analytics.logEvent(
                AnalyticsEvent(
                    "ad_impression", listOf(
                    EventParameter("ad_platform", "appLovin"),
                    EventParameter("ad_unit_name", adUnitId),
                    EventParameter("ad_format", format.label),
                    EventParameter("ad_source", networkName),
                    EventParameter("value", revenue),
                    EventParameter("currency", currencyCode),
                    EventParameter("creativeId", creativeId),
                    EventParameter("dspName", dspName),
                    EventParameter("dspId", dspId))
                )
            )
        }
    }
}
