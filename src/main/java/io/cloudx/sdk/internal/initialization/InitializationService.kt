/*
 * Builds the SDK runtime context in one pass. The public initialize creates the privacy service,
 * clock and config service, then hands off to a private initialize that resolves config, sets up
 * event, crash, metrics and remote-log telemetry, removes legacy storage, starts privacy
 * forwarding and resolves adapters. It then adds the optional ILRD, Nefta and arbiter services,
 * and createAdFactories builds the five ad manager factories. The config service and the telemetry
 * trackers share one TrustedClock, and most collaborators share one SDKBlockProvider and config
 * payload. A config or adapter failure ends the chain with a CXResult.Failure, while a thrown
 * exception wipes the config cache and is rethrown.
 */
package io.cloudx.sdk.internal.initialization

import android.content.Context
import io.cloudx.sdk.CloudXLogLevel
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdkContext
import io.cloudx.sdk.internal.LogcatHandler
// import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.banner.AdViewManagerFactory
import io.cloudx.sdk.internal.ads.fullscreen.appopen.AppOpenManagerFactory
import io.cloudx.sdk.internal.ads.fullscreen.interstitial.InterstitialManagerFactory
import io.cloudx.sdk.internal.ads.fullscreen.rewarded.RewardedManagerFactory
import io.cloudx.sdk.internal.ads.nativead.NativeManagerFactory
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider
import io.cloudx.sdk.internal.arbiter.ArbiterApi
import io.cloudx.sdk.internal.arbiter.ArbiterRequestProvider
import io.cloudx.sdk.internal.arbiter.ArbiterService
import io.cloudx.sdk.internal.bid.AdapterBidRequestExtrasCollector
import io.cloudx.sdk.internal.bid.BidSignalsProvider
import io.cloudx.sdk.internal.config.Config
import io.cloudx.sdk.internal.config.ConfigService
import io.cloudx.sdk.internal.deviceinfo.DeviceInfoProvider
import io.cloudx.sdk.internal.ilrd.IlrdService
import io.cloudx.sdk.internal.ilrd.IlrdTracker
import io.cloudx.sdk.internal.ilrd.provider.ApplovinIlrd
import io.cloudx.sdk.internal.ilrd.provider.IlrdProvider
import io.cloudx.sdk.internal.ilrd.provider.LevelPlayIlrd
import io.cloudx.sdk.internal.ilrd.provider.PublisherReportedIlrd
import io.cloudx.sdk.internal.nefta.CXNeftaApi
import io.cloudx.sdk.internal.nefta.CXNeftaRequestProvider
import io.cloudx.sdk.internal.nefta.CXNeftaService
import io.cloudx.sdk.internal.nefta.CXNeftaStateRepository
import io.cloudx.sdk.internal.privacy.AdapterPrivacyForwarder
import io.cloudx.sdk.internal.privacy.PrivacyService
import io.cloudx.sdk.internal.realizedprice.RealizedPriceFeed
import io.cloudx.sdk.internal.realizedprice.SharedPrefsRealizedPriceStore
import io.cloudx.sdk.internal.remotelog.RemoteLogHandler
import io.cloudx.sdk.internal.store.CXPendingEventStore
import io.cloudx.sdk.internal.telemetry.CrashTelemetryApi
import io.cloudx.sdk.internal.telemetry.CrashTelemetryTracker
import io.cloudx.sdk.internal.telemetry.EventTelemetryApi
import io.cloudx.sdk.internal.telemetry.EventTelemetryEndpoints
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryApi
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.telemetry.PendingTelemetryEvent
import io.cloudx.sdk.internal.telemetry.RemoteLogTelemetryApi
import io.cloudx.sdk.internal.telemetry.RemoteLogTelemetryTracker
import io.cloudx.sdk.internal.telemetry.TelemetryMetricsCollector
import io.cloudx.sdk.internal.testing.CXDebugConfig
import io.cloudx.sdk.internal.time.TrustedClock
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import io.cloudx.sdk.internal.tracker.crash.CrashReportingService
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.internal.wire.v2.SDKBlockProvider
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Runs SDK initialization and returns a CXSdkContext holding every service built here. The adapter
 * initializer is a constructor parameter with a default, so another implementation can be passed
 * in to control adapter resolution.
 */
internal class InitializationService(
    private val adapterService: AdapterInitializerService = AdapterInitializerService()
) {
    
    /**
     * Component-scoped logger, used for progress messages on the debug, test-mode, ILRD and
     * arbiter paths.
     */
    private val logger = CXLogger.forComponent("InitializationService")
    
    /**
     * Initializes the SDK. If it throws, the config service cache is wiped before the exception is rethrown.
     */
    suspend fun initialize(
        context: Context,
        appKey: String,
        pluginVersion: String? = null,
        onConfigServiceCreated: (ConfigService) -> Unit = {},
    ): CXResult<CXSdkContext> {
        // Only the application context is passed on, so long-lived services never hold the
        // caller's Activity or other short-lived context.
        val appContext = context.applicationContext

        val privacyService = PrivacyService(appContext)

        val trustedClock = TrustedClock()

        // The privacy service and trusted clock created above are passed in here, and the same
        // clock goes on to every telemetry tracker built in the private initialize.
        val configService =
            ConfigService.create(appContext, appKey, pluginVersion, privacyService, trustedClock)

        // This callback runs before the try block, so an exception it throws propagates without
        // the cache wipe below.
        onConfigServiceCreated(configService)

        // Only exceptions are caught here. If the private initialize returns a CXResult.Failure,
        // that value passes straight through, and this block does no cleanup for it.
        return try {
            val deviceInfo = DeviceInfoProvider.instance(appContext)

            initialize(
                appContext = appContext,
                deviceInfoProvider = deviceInfo,
                appKey = appKey,
                pluginVersion = pluginVersion,
                trustedClock = trustedClock,
                configService = configService
            )
        } catch (ce: CancellationException) {
            // Cancellation is rethrown untouched and before the general catch, so a cancelled
            // coroutine is not treated as a failed init and does not wipe the cache. Coroutine
            // cancellation uses this same exception type.
            throw ce
        } catch (e: Exception) {
            // The wipe is wrapped so that an error during cleanup cannot replace the original
            // exception rethrown below.
            runCatching {
                configService.wipeCache()
            }
            throw e
        }
    }

    /**
     * Runs the initialization steps in order. Later steps use objects built by earlier ones:
     * trackers feed privacy forwarding and adapter resolution, and the realized price store feeds
     * the arbiter and bid signals. Reordering steps must keep those dependencies.
     */
    private suspend fun initialize(
        appContext: Context,
        deviceInfoProvider: DeviceInfoProvider,
        appKey: String,
        pluginVersion: String?,
        trustedClock: TrustedClock,
        configService: ConfigService,
    ): CXResult<CXSdkContext> {
        // Clears logger handlers first, so the remote log handler added in step 3.7 starts from a
        // reset set on each call rather than piling up across repeated initializations.
        CXLogger.resetHandlers()
        logger.i("Starting SDK initialization with appKey: $appKey")

        // 1) Config Service
        val configResult = configService.resolveConfig()
        // A config failure is returned as a new failure carrying the same error. Unlike the
        // adapter failure path below, the config cache is not wiped here.
        if (configResult is CXResult.Failure) return configResult.error.toFailure()
        // Safe to unwrap, because the failure case has already returned.
        val config = configResult.requireSuccess()
        val rootConfig = config.configPayload

        // Apply deviceConfig debug and test settings if present
        val deviceConfig = config.deviceConfig
        // Debug mode only lowers the Logcat handler threshold to VERBOSE. It does not change the
        // remote log configuration.
        if (deviceConfig.debug) {
            LogcatHandler.minLevel = CloudXLogLevel.VERBOSE
            logger.d("Debug logging enabled via deviceConfig")
        }
        // Any non-zero test value turns on test mode. For example, test=1 and test=2 both give
        // true. The flag is only used later for adapter resolution.
        val isTestMode = deviceConfig.test != 0
        if (isTestMode) {
            val forceTestMode = CXDebugConfig.forceTestMode
            logger.d("Test mode enabled via deviceConfig (test=${deviceConfig.test}, forceTestMode=$forceTestMode)")
        }

        // 2) Device/App info
        deviceInfoProvider.getDeviceInfo()

        // 2.5) Build SDKBlock for v2 wire format
        val sdkBlockProvider = SDKBlockProvider(
            context = appContext,
            pluginVersion = pluginVersion
        )
        // The SDK block is built once here for the crash tracker. The other trackers receive the
        // provider itself.
        val sdkBlock = sdkBlockProvider.create()

        // 3) Tracking setup
        val telemetryEventsConfig = config.telemetryEventsConfig
        // Endpoints are derived from the whole resolved config rather than from
        // telemetryEventsConfig alone.
        val endpoints = EventTelemetryEndpoints.create(config)
        val maxRetries = telemetryEventsConfig.maxRetries
        // Converts the configured base delay from seconds to milliseconds. For example, a base
        // delay of 2 seconds gives 2000.
        val retryDelayMs = (telemetryEventsConfig.retryBaseDelaySeconds * 1000).toLong()
        val trackingApiService = EventTelemetryApi(
            context = appContext,
            appKey = appKey,
            maxRetries = maxRetries,
            retryDelayMs = retryDelayMs,
        )
        // Undelivered telemetry events are kept as JSON lines in the app's files directory, capped
        // by the size limit from config. The file name must stay stable, or events saved by
        // earlier runs are left behind unread.
        val pendingTrackingStorage = CXPendingEventStore(
            file = File(appContext.filesDir, "cloudx_pending_telemetry_events.jsonl"),
            toJsonLineFunc = PendingTelemetryEvent::toJsonLine,
            fromJsonLineFunc = { PendingTelemetryEvent.fromJsonLine(it) },
            maxStorageSizeBytes = telemetryEventsConfig.maxPendingStoreSizeBytes
        )
        // The event tracker is also given to adapter resolution, the ILRD tracker, every ad
        // factory and the returned context, so all event telemetry goes through this one instance.
        val tracker = EventTelemetryTracker(
            sdkBlockProvider,
            rootConfig,
            endpoints,
            trackingApiService,
            pendingTrackingStorage,
            trustedClock,
            telemetryEventsConfig.oncePerAuctionEvents
        )
        // Created here, but used only by bid signals and the ad factories.
        val sessionMetricsTracker = SessionMetricsTracker()
        // Stored events from earlier runs are retried before the init event is recorded.
        tracker.retryPendingEvents()
        tracker.trackInit()

        // 3.5) Crash Reporting Setup
        val crashTelemetryTracker = CrashTelemetryTracker.create(
            context = appContext,
            sdkBlock = sdkBlock,
            configPayload = rootConfig,
            sdkCrashEndpointUrl = config.sdkCrashEndpointUrl,
            api = CrashTelemetryApi(appContext, appKey),
            trustedClock = trustedClock
        )
        // The crash handler is registered before any pending crash report is sent, so a crash
        // during that send is also captured.
        val crashReportingService = CrashReportingService(crashTelemetryTracker)
        crashReportingService.registerSdkCrashHandler()
        crashReportingService.sendPendingCrash()

        // 3.6) Metrics Telemetry Setup
        val metricsTelemetryTracker = MetricsTelemetryTracker(
            sdkBlockProvider = sdkBlockProvider,
            configPayload = rootConfig,
            endpointUrl = config.sdkMetricsEndpointUrl,
            api = MetricsTelemetryApi(appContext, appKey),
            config = config.telemetryMetricsConfig,
            trustedClock = trustedClock
        )
        // Attaches the metrics tracker to a shared collector instance, so metrics recorded through
        // that collector from elsewhere in the SDK reach this tracker.
        TelemetryMetricsCollector.instance.attachTracker(metricsTelemetryTracker)

        // 3.7) Remote Log Telemetry Setup
        val sdkLogEndpointUrl = config.sdkLogEndpointUrl
        val remoteLogConfig = config.remoteLogConfig
        // Remote logging is enabled only when both the log config and its endpoint are present. If
        // either is null, no remote handler is added, and logs stay with the handlers left after
        // the reset.
        if (remoteLogConfig != null && sdkLogEndpointUrl != null) {
            val remoteLogTracker = RemoteLogTelemetryTracker(
                sdkBlockProvider = sdkBlockProvider,
                configPayload = rootConfig,
                sdkLogEndpointUrl = sdkLogEndpointUrl,
                api = RemoteLogTelemetryApi(appContext, appKey),
                telemetryLogsConfig = config.telemetryLogsConfig,
                trustedClock = trustedClock
            )
            CXLogger.addHandler(RemoteLogHandler(remoteLogConfig, remoteLogTracker))
        }

        // 3.8) Delete the legacy cloudx database files.
        val legacyDbFile = appContext.getDatabasePath("cloudx")
        // The -shm, -wal and -journal companion files are deleted only when the main database file
        // exists. A leftover companion without its main file stays in place.
        if (legacyDbFile.exists()) {
            legacyDbFile.delete()
            File(legacyDbFile.path + "-shm").delete()
            File(legacyDbFile.path + "-wal").delete()
            File(legacyDbFile.path + "-journal").delete()
        }
        // Delete legacy pending store files.
        File(appContext.filesDir, "cloudx_pending_winloss.jsonl").delete()
        // These two deletes run on every init. File.delete simply returns false when the file is
        // already gone, so a repeat run does nothing here.
        File(appContext.filesDir, "cloudx_pending_tracking.jsonl").delete()

        // 4) Apply SDK-level and per-bidder privacy forwarding
        val privacyForwarder = AdapterPrivacyForwarder(
            context = appContext,
            tracker = metricsTelemetryTracker,
        )
        // Listening starts before the first push, so a privacy change that happens during the push
        // is not missed. The adapter failure path below stops this listener again.
        privacyForwarder.startListening()
        privacyForwarder.pushToAdapters()

        // 5) Create readiness registry for synchronization
        val readinessRegistry = AdapterReadinessRegistry()
        
        // The bidder map drives adapter resolution and later supplies per-network init data and
        // extras timeouts.
        val bidders = config.bidders

        // 6) Resolve and initialize active adapters.
        val adapterResolutionResult = adapterService.resolveAndInitialize(
            context = appContext,
            bidders = bidders,
            tracker = metricsTelemetryTracker,
            eventTracker = tracker,
            readinessRegistry = readinessRegistry,
            isTestMode = isTestMode
        )
        // A returned adapter failure is not an exception, so the outer catch never sees it. This
        // block undoes the listener, the added log handlers and the config cache itself before
        // returning the failure.
        if (adapterResolutionResult is CXResult.Failure) {
            privacyForwarder.stopListening()
            CXLogger.resetHandlers()
            configService.wipeCache()
            return adapterResolutionResult
        }

        // The resolved adapter factories supply the bid request extras providers and are shared by
        // every ad manager factory.
        val adapterFactories = adapterResolutionResult.requireSuccess()

        // 8.1) Create shared realized price store and feed
        val sharedRealizedPriceStore = SharedPrefsRealizedPriceStore.from(appContext)
        // The same store instance backs the feed, the arbiter request provider and the bid signals
        // provider, so they all read one set of realized prices.
        val realizedPriceFeed = RealizedPriceFeed(sharedRealizedPriceStore)

        // 8.2) Determine ILRD provider based on configuration

        val isIlrdTrackingEnabled = config.sdkAdRevenueEndpointUrl != null
        // ILRD is on exactly when an ad revenue endpoint URL is configured. Otherwise ilrdTracker
        // is null in the returned context.
        val ilrdTracker = if (isIlrdTrackingEnabled) {
            logger.i("adRevenue (ILRD) tracking enabled")
            // This single instance is registered in the platform map and also handed to
            // IlrdTracker, so both refer to the same publisher-reported provider.
            val ilrdProvider = PublisherReportedIlrd()
            val ilrdService = IlrdService(
                platforms = mapOf(
                    IlrdProvider.Platform.AppLovin to ApplovinIlrd(appContext, config.accountName),
                    IlrdProvider.Platform.LevelPlay to LevelPlayIlrd(),
                    IlrdProvider.Platform.PublisherReported to ilrdProvider,
                )
            )
            IlrdTracker(
                ilrdService = ilrdService,
                tracker = tracker,
//                 auctionResults = AdLoader.getAuctionResults(),
                ilrdProvider = ilrdProvider
            )
        } else {
            null
        }

        // 8.5) Create CXNeftaService if neftaInitUrl is configured
        val cxNeftaService = config.neftaInitUrl?.let { neftaInitUrl ->
            val store = CXNeftaStateRepository.create(appContext)
            val requestProvider = CXNeftaRequestProvider(appContext, config.country)
            val api = CXNeftaApi(appContext, neftaInitUrl)
            CXNeftaService(store, requestProvider, api)
        }

        // 9) Create arbiter service if configured.
        val arbiterService = config.arbiterEndpointUrl?.let { url ->
            logger.i("Arbiter enabled: $url")
            // The arbiter request provider gets the shared SDK block provider, config payload and
            // realized price store, so arbiter requests reflect the same state as bid signals.
            // With no arbiter endpoint URL, arbiterService is null.
            ArbiterService(
                appKey = appKey,
                arbiterApi = ArbiterApi(appContext, url, config.arbiterTimeoutMs),
                requestProvider = ArbiterRequestProvider(sdkBlockProvider, rootConfig, sharedRealizedPriceStore)
            )
        }

        // 11) Create bid signals and ad manager factories.
        val adapterBidRequestExtrasCollector = AdapterBidRequestExtrasCollector(
            context = appContext,
            adapterBidRequestExtrasProviders = adapterFactories.adapterBidRequestExtrasProviders,
            readinessRegistry = readinessRegistry,
            adapterInitData = bidders.mapValues { it.value.initData },
            adapterBidRequestExtrasTimeoutMs = bidders.mapNotNull { (adNetwork, extrasCfg) ->
                extrasCfg.bidRequestExtrasTimeoutMs?.let { adNetwork to it.toLong() }
            }.toMap(),
            tracker = metricsTelemetryTracker,
        )

        // Combines session metrics, device and advertising ID info, adapter extras and realized
        // prices into one provider, which every ad factory shares.
        val bidSignalsProvider = BidSignalsProvider(
            sessionMetricsTracker = sessionMetricsTracker,
            sdkBlockProvider = sdkBlockProvider,
            adapterBidRequestExtrasCollector = adapterBidRequestExtrasCollector,
            configPayload = rootConfig,
            deviceInfoProvider = DeviceInfoProvider.instance(appContext),
            advertisingIdProvider = AdvertisingIdProvider.instance(appContext),
            sharedRealizedPriceStore = sharedRealizedPriceStore,
        )

        val factories = createAdFactories(
            appContext = appContext,
            appKey = appKey,
            config = config,
            adapterFactories = adapterFactories,
            sessionMetricsTracker = sessionMetricsTracker,
            tracker = tracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            bidSignalsProvider = bidSignalsProvider,
            neftaService = cxNeftaService,
            realizedPriceFeed = realizedPriceFeed
        )

        // The returned context gathers every long-lived service, including the nullable arbiter,
        // ILRD and Nefta services, for callers to use after init.
        return CXSdkContext(
            config = config,
            configService = configService,
            adViewManagerFactory = factories.adView,
            nativeManagerFactory = factories.native,
            tracker = tracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            privacyForwarder = privacyForwarder,
            arbiterService = arbiterService,
            ilrdTracker = ilrdTracker,
            sharedRealizedPriceStore = sharedRealizedPriceStore,
            realizedPriceFeed = realizedPriceFeed,
            neftaService = cxNeftaService,
            interstitialManagerFactory = factories.interstitial,
            appOpenManagerFactory = factories.appOpen,
            rewardedManagerFactory = factories.rewarded,
        ).toSuccess()
    }

    /**
     * Groups the five factories so createAdFactories can return them as one value, which is then
     * unpacked into CXSdkContext.
     */
    private data class AdManagerFactories(
        val adView: AdViewManagerFactory,
        val interstitial: InterstitialManagerFactory,
        val appOpen: AppOpenManagerFactory,
        val rewarded: RewardedManagerFactory,
        val native: NativeManagerFactory,
    )

    /**
     * Builds one manager factory per ad format from the same shared collaborators. Only the
     * full-screen formats (interstitial, app-open and rewarded) also receive the context and the
     * optional Nefta service.
     */
    private fun createAdFactories(
        appContext: Context,
        appKey: String,
        config: Config,
        adapterFactories: AdapterFactories,
        sessionMetricsTracker: SessionMetricsTracker,
        tracker: EventTelemetryTracker,
        metricsTelemetryTracker: MetricsTelemetryTracker,
        bidSignalsProvider: BidSignalsProvider,
        neftaService: CXNeftaService?,
        realizedPriceFeed: RealizedPriceFeed,
    ): AdManagerFactories {
        /**
         * The banner factory is the only one built without a context.
         */
        val adView = AdViewManagerFactory(
            appKey = appKey,
            config = config,
            adapterFactories = adapterFactories,
            sessionMetricsTracker = sessionMetricsTracker,
            eventTelemetryTracker = tracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            bidSignalsProvider = bidSignalsProvider,
            realizedPriceFeed = realizedPriceFeed
        )
        val interstitial = InterstitialManagerFactory(
            context = appContext,
            appKey = appKey,
            config = config,
            adapterFactories = adapterFactories,
            sessionMetricsTracker = sessionMetricsTracker,
            eventTelemetryTracker = tracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            bidSignalsProvider = bidSignalsProvider,
            realizedPriceFeed = realizedPriceFeed,
            neftaService = neftaService
        )
        val appOpen = AppOpenManagerFactory(
            context = appContext,
            appKey = appKey,
            config = config,
            adapterFactories = adapterFactories,
            sessionMetricsTracker = sessionMetricsTracker,
            eventTelemetryTracker = tracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            bidSignalsProvider = bidSignalsProvider,
            realizedPriceFeed = realizedPriceFeed,
            neftaService = neftaService
        )
        val rewarded = RewardedManagerFactory(
            context = appContext,
            appKey = appKey,
            config = config,
            adapterFactories = adapterFactories,
            sessionMetricsTracker = sessionMetricsTracker,
            eventTelemetryTracker = tracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            bidSignalsProvider = bidSignalsProvider,
            realizedPriceFeed = realizedPriceFeed,
            neftaService = neftaService
        )
        /**
         * Like the banner factory, the native factory gets no Nefta service.
         */
        val native = NativeManagerFactory(
            context = appContext,
            appKey = appKey,
            config = config,
            adapterFactories = adapterFactories,
            sessionMetricsTracker = sessionMetricsTracker,
            eventTelemetryTracker = tracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            bidSignalsProvider = bidSignalsProvider,
            realizedPriceFeed = realizedPriceFeed
        )
        return AdManagerFactories(adView = adView, interstitial = interstitial, appOpen = appOpen, rewarded = rewarded, native = native)
    }
}
