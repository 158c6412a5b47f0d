/*
 * Sets up AppLovin MAX mediation, together with Amazon ad registration, as a banner ad provider.
 * It registers that provider in shared registries keyed by AppLovinBannerAdUnitConfiguration. The
 * three-argument configure stores the personalization flag under that key, queues a suspending
 * initializer, and maps the key to a unit factory, a view class and package names. The initializer
 * takes an Activity. It registers Amazon, starts the AppLovin SDK, and resumes only after the
 * SDK's completion callback has applied consent, muting, logging and b2b settings and logged the
 * timing. enableTesting acts only when debug settings are enabled.
 */
package com.zenrolio.foundation.advertising.applovin

import adsdk.SdkInitializer as AdInitializer
import ads.AdRegistry
import adsdk.AdViewMappings as AdViewRegistry
import analytics.Analytics
import unnamed.AnalyticsEvent
import analytics.EventParam as KeyValuePair
import android.app.Activity
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.zenrolio.foundation.advertising.applovin.banner.AppLovinAdUnitFactory
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.applovin.configuration.AppLovinBannerAdUnitConfiguration
import unnamed.AdUnitIds
import unnamed.BaseApplication as ZenrolioApplication
import debug.DebugSettings
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

public object AppLovinAdProvider {

    /**
     * Only checks state and registers nothing. It returns silently once the three-argument
     * overload has run, and usePersonalizedAds is then unused.
     */
    @JvmStatic
    public fun configure(usePersonalizedAds: Boolean) {
        // This overload is not a valid setup without an Amazon app id
        if (!AdRegistry.configs.containsKey(AppLovinBannerAdUnitConfiguration::class.java)) {
            // Nothing is registered before throwing, so a repeated call throws again and the
            // three-argument overload still performs the full setup.
            error("Should be initialized with valid amazon app id")
        }
    }

    @JvmStatic
    public fun configure(
        usePersonalizedAds: Boolean,
        amazonAppId: String,
        disableB2bAdUnitIds: List<String> = emptyList(),
    ) {
        // A repeated call is ignored, so the first call's flag, Amazon app id and b2b list stay in
        // effect.
        if (AdRegistry.configs.containsKey(AppLovinBannerAdUnitConfiguration::class.java)) {
            return
        }

        // This key also acts as the "already configured" marker that both overloads check.
        AdRegistry.configs[AppLovinBannerAdUnitConfiguration::class.java] = usePersonalizedAds

        val initializer = object : AdInitializer {
            override suspend fun initialize(activity: Activity) {
                // Bridges the callback-based SDK start into the suspend function, which stays
                // suspended until the initializeSdk callback resumes it.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val initStartTime = System.currentTimeMillis()
                    // The Amazon registration, its MAX network tag and its MRAID settings are all
                    // applied before AppLovin initialization begins.
                    AdRegistration.getInstance(amazonAppId, activity)
                    AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
                    AdRegistration.setMRAIDSupportedVersions(arrayOf("1.0", "2.0", "3.0"))
                    AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
                    val appLovinSdk = AppLovinSdk.getInstance(activity)
                    appLovinSdk.mediationProvider = "max"

                    // Consent is set inside the callback, so it is applied only after AppLovin
                    // reports initialization complete.
                    AppLovinSdk.initializeSdk(activity) { configuration ->
                        AppLovinPrivacySettings.setHasUserConsent(
                            usePersonalizedAds,
                            ZenrolioApplication.getInstance()
                        )

                        val appLovinSdk = AppLovinSdk.getInstance(activity)
                        appLovinSdk.settings.setMuted(true)

                        val debugSettings = DebugSettings
                        // This only switches verbose logging off; turning it on is left to
                        // enableTesting, which acts only in the opposite debug state.
                        if (!debugSettings.isEnabled) {
                            appLovinSdk.settings.setVerboseLogging(false)
                        }

                        // The parameter is set only for a non-empty list; for example, ["a", "b"]
                        // is sent as "a, b".
                        if (disableB2bAdUnitIds.isNotEmpty()) {
                            appLovinSdk.settings.setExtraParameter(
                                "disable_b2b_ad_unit_ids",
                                disableB2bAdUnitIds.joinToString(", "),
                            )
                        }

                        // The measured time covers Amazon registration plus AppLovin
                        // initialization. It is logged both as raw milliseconds and as the bucket
                        // returned by AdUnitIds.formatTimeRange.
                        val initDuration = System.currentTimeMillis() - initStartTime
                        Analytics.logEvent(
                            AnalyticsEvent(
                                "AppLovinAdsInitialize", listOf(
                                KeyValuePair("timeRange", AdUnitIds.formatTimeRange(initDuration)),
                                KeyValuePair("time", initDuration)),
                            )
                        )

                        // Resuming an already resumed continuation throws, so a repeated callback
                        // is skipped; a cancelled continuation also reports completed and is
                        // skipped.
                        if (!continuation.isCompleted) {
                            continuation.resume(Unit)
                        }
                    }
                }
            }
        }

        // The initializer is only queued here; nothing runs until its initialize is called with an
        // Activity.
        AdRegistry.initializers.add(initializer to true)

        AdUnitConfiguration.registerProvider(
            AppLovinBannerAdUnitConfiguration::class.java,
            AppLovinAdUnitFactory::class.java,
        )
        AdViewRegistry.registerAdViewMapping(
            AppLovinBannerAdUnitConfiguration::class.java,
            MaxAdView::class.java,
        )

        AdRegistry.registerPackages(
            AppLovinBannerAdUnitConfiguration::class.java,
            "com.applovin.mediation",
            "com.applovin.mediation.ads",
            "com.amazon.device.ads",
        )
    }

    @JvmStatic
    public fun enableTesting() {
        val debugSettings = DebugSettings
        if (debugSettings.isEnabled) {
            AdRegistration.enableTesting(true)
            AdRegistration.enableLogging(true)

            val application = ZenrolioApplication.getInstance()
            AppLovinSdk.getInstance(application).settings.setVerboseLogging(true)
        }
    }
}
