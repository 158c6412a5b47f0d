/*
 * Builds native ad managers for configured native ad units and, for each winning bid, the adapter
 * that loads and shows that bid's ad. createNativeManager wires an AuctionCoordinator, which has
 * its own BidApi, into an AdLoader. It also gives the loader a closure that turns each BidContext
 * into a NativeAdapterWrapperImpl. That wrapper holds a second closure that calls createAdapter
 * only when it is given a listener, so the adapter is not built until the wrapper asks for it.
 * createAdapter sends CloudX bids to the built-in renderer adapter and looks up every other
 * network in the registered native adapter factories.
 */
package io.cloudx.sdk.internal.ads.nativead

import android.content.Context
import io.cloudx.sdk.adapter.CloudXNativeAdAdapter
import io.cloudx.sdk.adapter.CloudXNativeAdAdapterListener
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.CXLogger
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
import io.cloudx.sdk.internal.initialization.AdapterFactories
import io.cloudx.sdk.internal.realizedprice.RealizedPriceFeed
import io.cloudx.sdk.internal.renderer.CreativeType
import io.cloudx.sdk.internal.renderer.MetricsRendererTelemetry
import io.cloudx.sdk.internal.renderer.buildRendererTelemetryContext
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import io.cloudx.sdk.internal.toCloudXAdFormat

/**
 * Holds the config, adapter registry, trackers and signals provider that every manager it builds
 * shares. It keeps no per-ad-unit state, so one instance can build managers for several native ad
 * units.
 */
internal class NativeManagerFactory(
    context: Context,
    private val appKey: String,
    private val config: Config,
    private val adapterFactories: AdapterFactories,
    internal val sessionMetricsTracker: SessionMetricsTracker,
    internal val eventTelemetryTracker: EventTelemetryTracker,
    internal val metricsTelemetryTracker: MetricsTelemetryTracker,
    private val bidSignalsProvider: BidSignalsProvider,
    // Forwarded to AdLifecycleTracker.
    internal val realizedPriceFeed: RealizedPriceFeed? = null,
) {

    /**
     * Uses the application context rather than the caller's context, so the adapters, BidApi and
     * renderer built here keep no reference to a caller's Activity.
     */
    private val appContext = context.applicationContext

    /**
     * CloudX bids are rendered by the built-in renderer; all other bids go through
     * the native ad adapter factory registered for the bid's network.
     */
    internal fun createAdapter(
        bidContext: BidContext,
        localExtras: Map<String, Any>,
        listener: CloudXNativeAdAdapterListener,
    ): CloudXNativeAdAdapter {
        val bid = bidContext.bid
        // CloudX bids never reach the factory lookup below: this branch either returns a renderer
        // adapter or throws.
        if (bid.adNetwork == AdNetwork.CloudX) {
            // A null creativeType makes error() throw IllegalStateException. Its message says such
            // bids are expected to be removed earlier, while the bid response is parsed.
            val creativeType = bid.creativeType
                ?: error("CloudX bid missing creativeType -- should be filtered in jsonToBidResponse")

            // Only NATIVE creatives can render on a native placement. A CloudX bid carrying any
            // other CreativeType throws here instead of returning an adapter.
            if (creativeType != CreativeType.NATIVE) {
                throw IllegalStateException(
                    "CloudX ${creativeType.name} creative on a native placement -- not renderable"
                )
            }

            // The logger is scoped to this bid's ad unit id, so renderer logs from different ad
            // units can be told apart.
            val logger = CXLogger.forAdUnit(
                component = "CloudXRendererNative",
                adUnitId = bidContext.adUnitId,
            )
            // The renderer telemetry context is built from the bid, the auction id, the ad type
            // name "Native" and the auction payload, which ties renderer metrics to this auction.
            @Suppress("DuplicatedCode")
            return CloudXRendererNativeAdapter(
                context = appContext,
                adm = bid.adm,
                listener = listener,
                logger = logger,
                rendererTelemetry = MetricsRendererTelemetry(
                    metricsTelemetryTracker = metricsTelemetryTracker,
                    context = buildRendererTelemetryContext(
                        bid = bid,
                        auctionId = bidContext.auctionId,
                        adType = AdType.Native.name,
                        auctionPayload = bidContext.auctionPayload,
                    ),
                ),
            )
        }

        // The lookup is keyed by the bid's AdNetwork. A network with no registered native factory
        // fails adapter creation with an IllegalStateException that names the network.
        val factory = adapterFactories.nativeAds[bid.adNetwork]
            ?: throw IllegalStateException(
                "No native ad adapter factory registered for '${bid.adNetwork.networkName}'. " +
                    "Ensure the ${bid.adNetwork.networkName} adapter module is included as a dependency " +
                    "and registers a native ad factory."
            )

        // Server extras come from the bid and local extras from the caller. The component name is
        // the network's toString() followed by "NativeAdapter", so for example a network printing
        // as X yields "XNativeAdapter".
        val params = AdapterParamsFactory.createNativeParams(
            context = appContext,
            adUnitId = bidContext.adUnitId,
            adm = bidContext.bid.adm,
            serverExtras = bidContext.bid.adapterExtras,
            localExtras = localExtras,
            listener = listener,
            component = bidContext.bid.adNetwork.toString() + "NativeAdapter",
        )

        return factory.create(params)
    }

    /**
     * Builds one NativeManager for a native ad unit. The providers are lambdas, so the placement,
     * bid request extras and adapter local extras are read when each auction, wrapper or adapter
     * is built, not when the manager is created.
     */
    fun createNativeManager(
        adUnit: Config.AdUnit.Native,
        placementProvider: () -> String?,
        @Suppress("UNUSED_PARAMETER") customDataProvider: () -> String?,
        pubBidRequestExtrasProvider: () -> Map<String, Any?>,
        adapterLocalExtrasProvider: () -> Map<String, Any?>,
    ): NativeManager {
        // The bid response timeout and the retry count come from the ad unit, while the auction
        // endpoint comes from the global config. Each call creates a new coordinator and BidApi,
        // so managers do not share request state.
        val auctionCoordinator = AuctionCoordinator(
            appKey = appKey,
            adUnitId = adUnit.id,
            adUnitName = adUnit.name,
            adType = AdType.Native,
            bidSignalsProvider = bidSignalsProvider,
            pubBidRequestExtrasProvider = pubBidRequestExtrasProvider,
            // Gate this placement's arbiter use on the per-ad-unit config.
            arbiterEnabled = config.isArbiterEnabledFor(adUnit),
            bidApi = BidApi(
                context = appContext,
                auctionEndpointUrl = config.auctionEndpointUrl,
                timeoutMillis = adUnit.bidResponseTimeoutMillis,
                maxBidRequestRetries = adUnit.bidRequestMaxRetries,
                eventTelemetryTracker = eventTelemetryTracker,
                bidResponseOverrideLoader = BidResponseOverrideLoaderFactory.create(appContext),
            ),
            eventTelemetryTracker = eventTelemetryTracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
        )

        // The adapter load timeout passed to AdLoader is separate from the bid response timeout
        // given to BidApi above. Each wrapper gets its own AdLifecycleTracker bound to that bid's
        // BidContext.
        return NativeManager(
            adUnitId = adUnit.id,
            adLoader = AdLoader(
                adUnitId = adUnit.id,
                adUnitName = adUnit.name,
                auctionCoordinator = auctionCoordinator,
                timeoutMillis = adUnit.adapterLoadTimeoutMillis,
                eventTelemetryTracker = eventTelemetryTracker,
                metricsTelemetryTracker = metricsTelemetryTracker,
                adType = AdType.Native,
                // The closure builds this bid's wrapper with its own captured BidContext.
                adapterWrapperFactory = { context: BidContext ->
                    NativeAdapterWrapperImpl(
                        adFormat = AdType.Native.toCloudXAdFormat(),
                        adUnitId = context.adUnitId,
                        networkName = context.bid.networkNameRaw,
                        networkPlacement = context.bid.networkPlacement,
                        revenue = context.revenue,
                        placement = placementProvider(),
                        adLifecycleTracker = AdLifecycleTracker(
                            bidContext = context,
                            sessionMetricsTracker = sessionMetricsTracker,
                            eventTelemetryTracker = eventTelemetryTracker,
                            metricsTelemetryTracker = metricsTelemetryTracker,
                            realizedPriceFeed = realizedPriceFeed,
                        ),
                        auctionPayload = context.auctionPayload,
                        bidPayload = context.bidPayload,
                        arbiterAuctionPayload = context.arbiterAuctionPayload,
                        arbiterBidPayload = context.arbiterBidPayload,
                        createNativeAdapter = { listener ->
                            @Suppress("UNCHECKED_CAST") // the loader's local extras hold no null value
                            createAdapter(context, adapterLocalExtrasProvider() as Map<String, Any>, listener)
                        },
                    )
                },
            ),
        )
    }
}
