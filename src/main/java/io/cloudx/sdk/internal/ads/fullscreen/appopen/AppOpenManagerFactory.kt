/*
 * Builds one AppOpenManager per app-open ad unit by wiring an AuctionCoordinator and its BidApi
 * into an AdLoader, then wrapping that loader. For each bid the loader gets back, the wrapper
 * factory creates an AppOpenAdapterWrapperImpl that builds its network adapter through
 * createAdapter, using a listener the wrapper supplies. createAdapter uses a network's own
 * app-open adapter when one is registered. Otherwise it falls back to createInterstitialAdapter,
 * which uses the renderer for CloudX bids, the network's interstitial factory, or a
 * FailedInterstitialAdapter. The shared trackers, the config and the application context are held
 * once and reused for every ad unit this factory builds.
 */
package io.cloudx.sdk.internal.ads.fullscreen.appopen

import android.content.Context
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.AuctionCoordinator
import io.cloudx.sdk.internal.bid.BidApi
import io.cloudx.sdk.internal.bid.BidContext
import io.cloudx.sdk.internal.bid.BidResponseOverrideLoaderFactory
import io.cloudx.sdk.internal.bid.BidSignalsProvider
import io.cloudx.sdk.internal.config.Config
import io.cloudx.sdk.internal.config.isArbiterEnabledFor
import io.cloudx.sdk.internal.config.isPostBidEnabledFor
import io.cloudx.sdk.internal.initialization.AdapterFactories
import io.cloudx.sdk.internal.nefta.CXNeftaService
import io.cloudx.sdk.internal.realizedprice.RealizedPriceFeed
import io.cloudx.sdk.internal.renderer.MetricsRendererTelemetry
import io.cloudx.sdk.internal.renderer.buildRendererTelemetryContext
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import io.cloudx.sdk.adapter.CloudXAppOpenAdapter
import io.cloudx.sdk.adapter.CloudXAppOpenAdapterListener
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener
import io.cloudx.sdk.toCloudXError

internal class AppOpenManagerFactory(
    context: Context,
    private val appKey: String,
    private val config: Config,
    private val adapterFactories: AdapterFactories,
    private val sessionMetricsTracker: SessionMetricsTracker,
    private val eventTelemetryTracker: EventTelemetryTracker,
    private val metricsTelemetryTracker: MetricsTelemetryTracker,
    private val bidSignalsProvider: BidSignalsProvider,
    private val realizedPriceFeed: RealizedPriceFeed? = null,
    private val neftaService: CXNeftaService? = null,
) {
    /**
     * Only the application context is kept and handed to adapters, BidApi and the override loader,
     * so the Context passed in is not itself retained.
     */
    private val appContext = context.applicationContext

    /**
     * Resolve the app-open adapter for a bid. Native app-open adapters are used when the network
     * has a factory in [adapterFactories.appOpens]; CloudX and networks without one use the
     * interstitial adapter wrapped as an app-open.
     */
    private fun createAdapter(
        bidContext: BidContext,
        adUnitName: String,
        listener: CloudXAppOpenAdapterListener
    ): CloudXAppOpenAdapter {
        val realTime = bidContext.bid.adNetwork
        val realTimeFactory = adapterFactories.appOpens[realTime]
        // CloudX bids always take the fallback, even if appOpens has a CloudX entry. For example,
        // a bid from a network registered in appOpens gets that network's own adapter, while a
        // CloudX bid, or one from a network missing there, becomes an interstitial adapter.
        return if (realTime != AdNetwork.CloudX && realTimeFactory != null) {
            realTimeFactory.create(
                AdapterParamsFactory.createAppOpenParams(
                    context = appContext,
                    adUnitId = bidContext.adUnitId,
                    adm = bidContext.bid.adm,
                    serverExtras = bidContext.bid.adapterExtras,
                    localExtras = emptyMap(),
                    listener = listener,
                    component = "${bidContext.bid.adNetwork}AppOpenAdapter"
                )
            )
        } else {
            // The app-open listener is converted to an interstitial listener, so callbacks from
            // the interstitial delegate reach the same app-open wrapper.
            InterstitialBackedAppOpenAdapter(
                delegate = createInterstitialAdapter(
                    bidContext,
                    adUnitName,
                    listener.asInterstitialAdapterListener()
                )
            )
        }
    }

    private fun createInterstitialAdapter(
        bidContext: BidContext,
        adUnitName: String,
        listener: CloudXInterstitialAdapterListener
    ): CloudXInterstitialAdapter {
        // This is reached only from the fallback branch of createAdapter, so a non-CloudX network
        // arriving here has no app-open factory.
        return when (bidContext.bid.adNetwork) {
            AdNetwork.CloudX -> {
                val creativeType = bidContext.bid.creativeType
                // A missing creativeType throws here, out of createAdapter, when the wrapper asks
                // for its adapter.
                if (creativeType == null) {
                    throw IllegalArgumentException("CloudX bid missing creativeType -- should be filtered in jsonToBidResponse")
                }
                // The renderer's telemetry context is tagged with AdType.AppOpen, so metrics for
                // this interstitial-rendered creative are reported as app-open.
                adapterFactories.renderer.interstitial.create(
                    appContext,
                    bidContext.bid.adm,
                    listener,
                    creativeType,
                    bidContext.bid.playerConfig,
                    MetricsRendererTelemetry(
                        metricsTelemetryTracker = metricsTelemetryTracker,
                        context = buildRendererTelemetryContext(
                            bid = bidContext.bid,
                            auctionId = bidContext.auctionId,
                            adType = AdType.AppOpen.name,
                            auctionPayload = bidContext.auctionPayload
                        )
                    ),
                    bidId = bidContext.bid.id,
                    adomain = bidContext.bid.adomain
                )
            }

            else -> {
                // The params are built before the factory lookup, even when no interstitial
                // factory turns out to exist.
                val adapterParams = AdapterParamsFactory.createInterstitialParams(
                    context = appContext,
                    adUnitId = bidContext.adUnitId,
                    adm = bidContext.bid.adm,
                    serverExtras = bidContext.bid.adapterExtras,
                    localExtras = emptyMap(),
                    listener = listener,
                    component = "${bidContext.bid.adNetwork}InterstitialAdapter"
                )
                // If the network has no interstitial factory either, a FailedInterstitialAdapter
                // is created with the listener and an INTERNAL_ERROR naming the network. A bid
                // from such a network still yields an adapter instead of null.
                adapterFactories.interstitials[bidContext.bid.adNetwork]?.create(
                    adapterParams
                ) ?: FailedInterstitialAdapter(
                    listener = listener,
                    error = CloudXErrorCode.INTERNAL_ERROR.toCloudXError(
                        "No app-open or interstitial adapter for network ${bidContext.bid.adNetwork.networkName}"
                    )
                )
            }
        }
    }

    /**
     * Each call builds a fresh coordinator, BidApi and loader, so two ad units never share auction
     * or loading state. The publisher's bid-request extras are passed as a function rather than as
     * a fixed map.
     */
    fun createAppOpenManager(
        adUnit: Config.AdUnit.AppOpen,
        pubBidRequestExtrasProvider: () -> Map<String, Any?>,
    ): AppOpenManager {
        // The bid timeout, retry count and arbiter flag come from this ad unit, while the auction
        // endpoint comes from the shared config.
        val auctionCoordinator = AuctionCoordinator(
            appKey = appKey,
            adUnitId = adUnit.id,
            adUnitName = adUnit.name,
            adType = AdType.AppOpen,
            bidSignalsProvider = bidSignalsProvider,
            pubBidRequestExtrasProvider = pubBidRequestExtrasProvider,
            neftaService = neftaService,
            arbiterEnabled = config.isArbiterEnabledFor(adUnit),
            bidApi = BidApi(
                context = appContext,
                auctionEndpointUrl = config.auctionEndpointUrl,
                timeoutMillis = adUnit.bidResponseTimeoutMillis,
                maxBidRequestRetries = adUnit.bidRequestMaxRetries,
                eventTelemetryTracker = eventTelemetryTracker,
                bidResponseOverrideLoader = BidResponseOverrideLoaderFactory.create(appContext)
            ),
            eventTelemetryTracker = eventTelemetryTracker,
            metricsTelemetryTracker = metricsTelemetryTracker
        )

        // The adapter load timeout and the post-bid flag are set per ad unit. The wrapper factory
        // is invoked with a BidContext for each bid, and each wrapper gets its own
        // AdLifecycleTracker built from that bid's context.
        val adLoader = AdLoader(
            adUnitId = adUnit.id,
            adUnitName = adUnit.name,
            auctionCoordinator = auctionCoordinator,
            timeoutMillis = adUnit.adapterLoadTimeoutMillis,
            eventTelemetryTracker = eventTelemetryTracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            adType = AdType.AppOpen,
            adapterWrapperFactory = { bidContext ->
                AppOpenAdapterWrapperImpl(
                    adUnitId = bidContext.adUnitId,
                    networkName = bidContext.bid.networkNameRaw,
                    networkPlacement = bidContext.bid.networkPlacement,
                    revenue = bidContext.revenue,
                    adLifecycleTracker = AdLifecycleTracker(
                        bidContext,
                        sessionMetricsTracker,
                        eventTelemetryTracker,
                        metricsTelemetryTracker,
                        realizedPriceFeed,
                    ),
                    auctionPayload = bidContext.auctionPayload,
                    bidPayload = bidContext.bidPayload,
                    arbiterAuctionPayload = bidContext.arbiterAuctionPayload,
                    arbiterBidPayload = bidContext.arbiterBidPayload,
                    createAppOpenAdapter = { listener: CloudXAppOpenAdapterListener ->
                        createAdapter(bidContext, adUnit.name, listener)
                    },
                )
            },
            isPostBidEnabled = config.isPostBidEnabledFor(adUnit),
        )

        // The ad unit's showConfirmationTimeoutMillis replaces the default from
        // FullscreenAdManager.
        return AppOpenManager(
            adUnitId = adUnit.id,
            adLoader = adLoader,
            showConfirmationTimeoutMs = adUnit.showConfirmationTimeoutMillis,
        )
    }
}
