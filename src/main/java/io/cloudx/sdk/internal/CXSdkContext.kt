/*
 * Bundles the services an initialized SDK runs with into one object that does no work of its own.
 * Its values are fixed at construction. arbiterService, ilrdTracker and neftaService may be null,
 * so code that reads them must handle their absence. Two constructor arguments are plain
 * parameters and are exposed only through properties with longer names.
 */
package io.cloudx.sdk.internal

import io.cloudx.sdk.internal.ads.fullscreen.interstitial.InterstitialManagerFactory
import io.cloudx.sdk.internal.ads.fullscreen.appopen.AppOpenManagerFactory
import io.cloudx.sdk.internal.ads.fullscreen.rewarded.RewardedManagerFactory
import io.cloudx.sdk.internal.arbiter.ArbiterService
import io.cloudx.sdk.internal.config.Config
import io.cloudx.sdk.internal.config.ConfigService
import io.cloudx.sdk.internal.ilrd.IlrdTracker
import io.cloudx.sdk.internal.nefta.CXNeftaService
import io.cloudx.sdk.internal.privacy.AdapterPrivacyForwarder
import io.cloudx.sdk.internal.realizedprice.RealizedPriceFeed
import io.cloudx.sdk.internal.realizedprice.SharedPrefsRealizedPriceStore
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker

/**
 * Written from its callers (InitializationService builds it, CXSdk and ThreadUtils read it): the
 * services an initialized SDK runs with. The ad managers' factories wait with the ad engine.
 */
internal class CXSdkContext(
    val config: Config,
    val configService: ConfigService,
    tracker: EventTelemetryTracker,
    val metricsTelemetryTracker: MetricsTelemetryTracker,
    privacyForwarder: AdapterPrivacyForwarder,
    val arbiterService: ArbiterService?,
    val ilrdTracker: IlrdTracker?,
    val sharedRealizedPriceStore: SharedPrefsRealizedPriceStore,
    val realizedPriceFeed: RealizedPriceFeed,
    val neftaService: CXNeftaService?,
    val adViewManagerFactory: io.cloudx.sdk.internal.ads.banner.AdViewManagerFactory,
    val nativeManagerFactory: io.cloudx.sdk.internal.ads.nativead.NativeManagerFactory,
    val interstitialManagerFactory: InterstitialManagerFactory,
    val appOpenManagerFactory: AppOpenManagerFactory,
    val rewardedManagerFactory: RewardedManagerFactory,
) {
    /**
     * tracker is not a property itself; this is the only way to read the event telemetry tracker
     * from the context.
     */
    val eventTelemetryTracker: EventTelemetryTracker = tracker
    /**
     * privacyForwarder is a plain parameter; it is reachable only under this name.
     */
    val adapterPrivacyForwarder: AdapterPrivacyForwarder = privacyForwarder
}
