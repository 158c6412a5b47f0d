package io.cloudx.sdk.internal.ads.fullscreen.interstitial

import android.content.Context
import io.cloudx.sdk.adapter.CloudXInterstitialAdapter
import io.cloudx.sdk.adapter.CloudXInterstitialAdapterListener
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

/**
 * Factory for creating InterstitialManager instances with configured dependencies.
 *
 * This factory holds all necessary components as fields to minimize parameters
 * throughout the creation chain. It handles the wiring of:
 * - BidApi for auction management
 * - AuctionCoordinator for running auctions
 * - AdLoader for loading logic
 * - InterstitialManager for API surface
 *
 * @param context Context used to obtain the application context
 * @param appKey Application identifier
 * @param config SDK configuration
 * @param adapterFactories Renderer and adapter factories by ad network
 * @param sessionMetricsTracker Session metrics tracker
 * @param eventTelemetryTracker Event telemetry tracker
 * @param metricsTelemetryTracker Metrics telemetry tracker
 * @param bidSignalsProvider Provider for bid signals
 * @param realizedPriceFeed Feed for realized price tracking
 * @param neftaService Optional Nefta service passed to the auction coordinator
 */
internal class InterstitialManagerFactory(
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
     * Only the application context is kept, since the constructor's context is not stored. Every
     * BidApi, renderer and adapter built here receives this context instead of whatever context
     * the caller passed.
     */
    private val appContext = context.applicationContext

    /**
     * Creates an ad adapter based on the network type in the bid context.
     *
     * @param bidContext Bid response from the auction
     * @param adUnitName Ad unit name
     * @param listener Adapter event listener
     * @return Created adapter instance
     */
    private fun createAdapter(
        bidContext: BidContext,
        adUnitName: String,
        listener: CloudXInterstitialAdapterListener
    ): CloudXInterstitialAdapter? =
        if (bidContext.bid.adNetwork == AdNetwork.CloudX) {
            // CloudX bids are rendered by the built-in renderer straight from the bid's adm
            // markup. A null creativeType throws IllegalArgumentException here instead of yielding
            // a null adapter.
            adapterFactories.renderer.interstitial.create(
                context = appContext,
                payload = bidContext.bid.adm,
                listener = listener,
                creativeType = requireNotNull(bidContext.bid.creativeType) {
                    "CloudX bid missing creativeType -- should be filtered in jsonToBidResponse"
                },
                playerConfig = bidContext.bid.playerConfig,
                rendererTelemetry = MetricsRendererTelemetry(
                    metricsTelemetryTracker,
                    buildRendererTelemetryContext(
                        bid = bidContext.bid,
                        auctionId = bidContext.auctionId,
                        adType = AdType.Interstitial.name,
                        auctionPayload = bidContext.auctionPayload
                    )
                ),
                bidId = bidContext.bid.id,
                adomain = bidContext.bid.adomain,
            )
        } else {
            // Other networks go through their registered adapter factory. placementId is the
            // CloudX ad unit id, not the network placement. The adapter name is the network's
            // string form plus a suffix, so a network printing as X gives XInterstitialAdapter.
            val params = AdapterParamsFactory.createInterstitialParams(
                context = appContext,
                adUnitId = bidContext.adUnitId,
                adm = bidContext.bid.adm,
                serverExtras = bidContext.bid.adapterExtras,
                localExtras = emptyMap(),
                listener = listener,
                component = "${bidContext.bid.adNetwork}InterstitialAdapter"
            )

            // A factory must be registered for every non-CloudX network that can win a bid. If one
            // is missing, this throws NullPointerException rather than returning null.
            adapterFactories.interstitials[bidContext.bid.adNetwork]!!.create(params)
        }

    /**
     * Creates a fully configured InterstitialManager for the given ad unit.
     *
     * This method assembles all necessary components:
     * 1. BidApi - Handles auction communication
     * 2. AuctionCoordinator - Runs the auction
     * 3. AdLoader - Manages bidding and loading logic
     * 4. InterstitialManager - Provides public API
     *
     * @param adUnit Interstitial ad unit configuration
     * @param pubBidRequestExtrasProvider Provider for publisher-specific bid request extras
     * @return Configured InterstitialManager instance
     */
    fun createInterstitialManager(
        adUnit: Config.AdUnit.Interstitial,
        pubBidRequestExtrasProvider: () -> Map<String, Any?>,
    ): InterstitialManager {
        val adType = AdType.Interstitial

        // Each manager gets its own BidApi, with the bid timeout and retry count taken from this
        // ad unit.
        val bidApi = BidApi(
            context = appContext,
            auctionEndpointUrl = config.auctionEndpointUrl,
            timeoutMillis = adUnit.bidResponseTimeoutMillis,
            maxBidRequestRetries = adUnit.bidRequestMaxRetries,
            eventTelemetryTracker = eventTelemetryTracker,
            bidResponseOverrideLoader = BidResponseOverrideLoaderFactory.create(appContext)
        )

        // The arbiter flag is read once here, so later config changes do not reach this
        // coordinator. The publisher extras provider is passed on without being called.
        val auctionCoordinator = AuctionCoordinator(
            appKey = appKey,
            adUnitId = adUnit.id,
            adUnitName = adUnit.name,
            adType = adType,
            bidSignalsProvider = bidSignalsProvider,
            pubBidRequestExtrasProvider = pubBidRequestExtrasProvider,
            neftaService = neftaService,
            arbiterEnabled = config.isArbiterEnabledFor(adUnit),
            bidApi = bidApi,
            eventTelemetryTracker = eventTelemetryTracker,
            metricsTelemetryTracker = metricsTelemetryTracker
        )

        // The post-bid flag is likewise fixed at creation. Each call of the wrapper factory builds
        // a new wrapper with its own AdLifecycleTracker. Adapter creation is deferred until the
        // wrapper supplies its listener.
        val adLoader = AdLoader(
            adUnitId = adUnit.id,
            adUnitName = adUnit.name,
            auctionCoordinator = auctionCoordinator,
            timeoutMillis = adUnit.adapterLoadTimeoutMillis,
            eventTelemetryTracker = eventTelemetryTracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            adType = adType,
            isPostBidEnabled = config.isPostBidEnabledFor(adUnit),
            adapterWrapperFactory = { bidContext ->
                InterstitialAdapterWrapperImpl(
                    adUnitId = bidContext.adUnitId,
                    networkNameRaw = bidContext.bid.networkNameRaw,
                    networkPlacement = bidContext.bid.networkPlacement,
                    revenue = bidContext.revenue,
                    auctionPayload = bidContext.auctionPayload,
                    bidPayload = bidContext.bidPayload,
                    arbiterAuctionPayload = bidContext.arbiterAuctionPayload,
                    arbiterBidPayload = bidContext.arbiterBidPayload,
                    adLifecycleTracker = AdLifecycleTracker(
                        bidContext = bidContext,
                        sessionMetricsTracker = sessionMetricsTracker,
                        eventTelemetryTracker = eventTelemetryTracker,
                        metricsTelemetryTracker = metricsTelemetryTracker,
                        realizedPriceFeed = realizedPriceFeed
                    ),
                    adapterFactory = { adapterListener ->
                        createAdapter(bidContext, adUnit.name, adapterListener)
                    }
                )
            }
        )

        // The ad unit's show confirmation timeout replaces the FullscreenAdManager default.
        return InterstitialManager(
            adUnitId = adUnit.id,
            adLoader = adLoader,
            showConfirmationTimeoutMs = adUnit.showConfirmationTimeoutMillis
        )
    }
}
