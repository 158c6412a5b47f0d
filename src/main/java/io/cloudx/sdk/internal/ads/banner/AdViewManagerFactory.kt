/*
 * Builds a fully wired AdViewManager for one banner-style ad unit and picks the adapter that
 * renders each winning bid. createAdViewManager assembles a BidApi, an AuctionCoordinator and an
 * AdLoader from the unit's config. It gives the loader a wrapper factory that, for each bid, reads
 * the placement and custom-data providers and puts off adapter creation until the wrapper calls
 * createBannerAdapter with its listener. createAdapter sends CloudX bids to the renderer,
 * native-markup bids from other networks to their native factory, and everything else to the
 * registered banner factory. The same trackers and realized-price feed are handed to every manager
 * this factory builds.
 */
package io.cloudx.sdk.internal.ads.banner

import android.content.Context
import io.cloudx.sdk.adapter.CloudXAdViewAdapter
import io.cloudx.sdk.adapter.CloudXAdViewAdapterListener
import io.cloudx.sdk.adapter.CloudXAdViewSize
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory
import io.cloudx.sdk.internal.ads.AdLoader
import io.cloudx.sdk.internal.ads.AuctionCoordinator
import io.cloudx.sdk.internal.ads.nativead.CloudXRendererNativeAdapter
import io.cloudx.sdk.internal.ads.nativead.CloudXRendererNativeAdapterFactory
import io.cloudx.sdk.internal.bid.BidApi
import io.cloudx.sdk.internal.bid.BidContext
import io.cloudx.sdk.internal.bid.BidResponseOverrideLoaderFactory
import io.cloudx.sdk.internal.bid.BidSignalsProvider
import io.cloudx.sdk.internal.bid.OpenRtbMarkupType
import io.cloudx.sdk.internal.config.Config
import io.cloudx.sdk.internal.config.isArbiterEnabledFor
import io.cloudx.sdk.internal.initialization.AdapterFactories
import io.cloudx.sdk.internal.realizedprice.RealizedPriceFeed
import io.cloudx.sdk.internal.renderer.CreativeType
import io.cloudx.sdk.internal.renderer.MetricsRendererTelemetry
import io.cloudx.sdk.internal.renderer.RendererClickUrlPolicy
import io.cloudx.sdk.internal.renderer.buildRendererTelemetryContext
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import io.cloudx.sdk.internal.ads.AdLifecycleTracker
import io.cloudx.sdk.internal.size
import io.cloudx.sdk.internal.toCloudXAdFormat
import kotlinx.coroutines.flow.StateFlow

/**
 * realizedPriceFeed defaults to null and is passed unchanged into every AdLifecycleTracker the
 * wrappers create.
 */
internal class AdViewManagerFactory(
    private val appKey: String,
    private val config: Config,
    private val adapterFactories: AdapterFactories,
    internal val sessionMetricsTracker: SessionMetricsTracker,
    internal val eventTelemetryTracker: EventTelemetryTracker,
    internal val metricsTelemetryTracker: MetricsTelemetryTracker,
    private val bidSignalsProvider: BidSignalsProvider,
    internal val realizedPriceFeed: RealizedPriceFeed? = null,
) {
    /**
     * Each call builds a new BidApi, AuctionCoordinator and AdLoader, so two managers never hold
     * the same instances. The three provider lambdas are called only when a wrapper is built or a
     * bid request is made, so the values they return are read at that time, not here.
     */
    fun createAdViewManager(
        context: Context,
        adUnit: Config.AdUnit.AdView,
        adType: AdType,
        adViewContainer: CXAdViewContainer,
        bannerVisibility: StateFlow<Boolean>,
        placementProvider: () -> String,
        customDataProvider: () -> String,
        pubBidRequestExtrasProvider: () -> Map<String, Any?>,
    ): AdViewManager {
        // This reaches AdViewManager in whole seconds by integer division, so 30500 ms becomes 30
        // and anything below 1000 ms becomes 0.
        val refreshRateMillis = adUnit.refreshRateMillis
        // The size comes from the ad type alone and is used both to create the adapter and in the
        // native slot-fit check.
        val adViewSize = adType.size()
        // Response timeout and retry count are taken per ad unit, and a fresh override loader is
        // created from the given context.
        val bidApi = BidApi(
            context,
            config.auctionEndpointUrl,
            adUnit.bidResponseTimeoutMillis,
            adUnit.bidRequestMaxRetries,
            eventTelemetryTracker,
            bidResponseOverrideLoader = BidResponseOverrideLoaderFactory.create(context),
        )
        // arbiterEnabled is worked out once, when the manager is built, not again for each
        // auction.
        val auctionCoordinator = AuctionCoordinator(
            appKey = appKey,
            adUnitId = adUnit.id,
            adUnitName = adUnit.name,
            adType = adType,
            bidSignalsProvider = bidSignalsProvider,
            pubBidRequestExtrasProvider = pubBidRequestExtrasProvider,
            arbiterEnabled = config.isArbiterEnabledFor(adUnit),
            bidApi = bidApi,
            eventTelemetryTracker = eventTelemetryTracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
        )
        // The adapter load timeout from the ad unit goes to the AdLoader.
        val adViewAdapterTimeouts = adUnit.adapterLoadTimeoutMillis
        // The wrapper factory runs once per bid context. When createAdapter returns null,
        // createBannerAdapter throws IllegalStateException naming the bid's network, so a missing
        // banner factory shows up at adapter creation. optimisticLoadingEnabled comes from the
        // same device config flag for both loader and manager.
        return AdViewManager(
            adUnitId = adUnit.id,
            adLoader = AdLoader(
                adUnit.id,
                adUnit.name,
                auctionCoordinator,
                adViewAdapterTimeouts,
                eventTelemetryTracker,
                metricsTelemetryTracker,
                adType,
                adapterWrapperFactory = { bidContext ->
                    val placement = placementProvider()
                    val customData = customDataProvider()
                    AdViewAdapterWrapperImpl(
                        adFormat = adType.toCloudXAdFormat(),
                        adUnitId = bidContext.adUnitId,
                        networkName = bidContext.bid.networkNameRaw,
                        networkPlacement = bidContext.bid.networkPlacement,
                        revenue = bidContext.revenue,
                        placement = placement,
                        customData = customData,
                        adLifecycleTracker = AdLifecycleTracker(
                            bidContext,
                            sessionMetricsTracker,
                            eventTelemetryTracker,
                            metricsTelemetryTracker,
                            realizedPriceFeed,
                        ),
                        adViewContainer = adViewContainer,
                        auctionPayload = bidContext.auctionPayload,
                        bidPayload = bidContext.bidPayload,
                        arbiterAuctionPayload = bidContext.arbiterAuctionPayload,
                        arbiterBidPayload = bidContext.arbiterBidPayload,
                        createBannerAdapter = { adapterListener ->
                            createAdapter(context, bidContext, adViewSize, adType, adUnit.name, adapterListener)
                                ?: error("No banner adapter for ${bidContext.bid.networkNameRaw}")
                        }
                    )
                },
                optimisticLoadingEnabled = config.deviceConfig.optimisticLoadingEnabled,
            ),
            bannerContainerVisibility = bannerVisibility,
            refreshRateInSeconds = refreshRateMillis / 1000,
            autoRefreshDisabled = adUnit.autoRefreshDisabled,
            metricsTelemetryTracker = metricsTelemetryTracker,
            optimisticLoadingEnabled = config.deviceConfig.optimisticLoadingEnabled,
        )
    }

    /**
     * Returns null only on the last branch, a non-native bid from another network with no
     * registered banner factory. Every other failure throws IllegalStateException instead.
     */
    @Suppress("DEPRECATION")
    internal fun createAdapter(
        context: Context,
        bidContext: BidContext,
        adViewSize: CloudXAdViewSize,
        adType: AdType,
        adUnitName: String,
        listener: CloudXAdViewAdapterListener,
    ): CloudXAdViewAdapter? {
        val bid = bidContext.bid
        // The CloudX check comes before the mtype check, so CloudX bids are routed by creativeType
        // even when their markup type is native.
        return if (bid.adNetwork == AdNetwork.CloudX) {
            // A CloudX bid without a creativeType throws here and never reaches any factory.
            val creativeType = bid.creativeType
                ?: error("CloudX bid missing creativeType -- should be filtered in jsonToBidResponse")
            if (creativeType == CreativeType.NATIVE) {
                // One telemetry instance serves the parse-error event, the slot-fit event and the
                // native adapter factory, so all three carry the same auction context.
                val telemetry = MetricsRendererTelemetry(
                    metricsTelemetryTracker = metricsTelemetryTracker,
                    context = bid.buildRendererTelemetryContext(
                        auctionId = bidContext.auctionId,
                        adUnitType = adType.name,
                        auctionPayload = bidContext.auctionPayload,
                    ),
                )
                // Only IllegalStateException is caught. It is tracked and then rethrown unchanged,
                // with the reason parse_failure when it has a cause and no_renderable_asset
                // otherwise. Other exception types pass through untracked.
                val nativeAssets = try {
                    CloudXRendererNativeAdapter.parseAndValidateAdm(bid.adm)
                } catch (ex: IllegalStateException) {
                    telemetry.track(
                        "renderer_native_parse_error",
                        if (ex.cause != null) "parse_failure" else "no_renderable_asset",
                    )
                    throw ex
                }
                // Media counts only if the main image URL is non-blank and
                // RendererClickUrlPolicy.toImageUrl accepts it, meaning it returns non-null.
                val hasSlotMedia = !nativeAssets.mainImageUrl.isNullOrBlank() &&
                    RendererClickUrlPolicy.toImageUrl(nativeAssets.mainImageUrl) != null
                // Title or call-to-action count as text in any slot, but body counts only when the
                // slot is not the standard size.
                val hasSlotText = !nativeAssets.title.isNullOrBlank() ||
                    !nativeAssets.callToAction.isNullOrBlank() ||
                    (adViewSize != CloudXAdViewSize.standard && !nativeAssets.body.isNullOrBlank())
                // Text alone is enough, while media alone is enough only outside the standard
                // size. For example, a bid with only a body and an image fails in a standard slot,
                // because both are ignored there, and passes in any other size.
                val representableInBanner = hasSlotText || (
                    adViewSize != CloudXAdViewSize.standard && hasSlotMedia
                )
                if (!representableInBanner) {
                    telemetry.track(
                        "renderer_native_parse_error",
                        "not_renderable_in_slot",
                    )
                    error("CloudX native bid is not renderable in a $adViewSize slot")
                }
                // These params use the caller's context as given, while the other-network native
                // path below passes the application context.
                val nativeParams = AdapterParamsFactory.createAdViewParams(
                    context = context,
                    adUnitId = bidContext.adUnitId,
                    adm = bid.adm,
                    serverExtras = bid.adapterExtras,
                    localExtras = emptyMap(),
                    adViewSize = adViewSize,
                    listener = listener,
                    component = "CloudXRendererNativeInBanner",
                )
                // NativeAdViewBridge lets the native renderer adapter stand in as a
                // CloudXAdViewAdapter for the banner wrapper.
                NativeAdViewBridge(nativeParams, CloudXRendererNativeAdapterFactory(telemetry))
            } else {
                // All non-native CloudX creative types go to the renderer banner factory, with
                // their own telemetry built the same way as above.
                adapterFactories.renderer.banner.create(
                    context = context,
                    adm = bid.adm,
                    adapterListener = listener,
                    creativeType = creativeType,
                    telemetry = MetricsRendererTelemetry(
                        metricsTelemetryTracker = metricsTelemetryTracker,
                        context = bid.buildRendererTelemetryContext(
                            auctionId = bidContext.auctionId,
                            adUnitType = adType.name,
                            auctionPayload = bidContext.auctionPayload,
                        ),
                    ),
                    rawBidId = bid.id,
                    adomain = bid.adomain,
                )
            }
        } else if (bid.mtype == OpenRtbMarkupType.Native) {
            // Native markup on a banner slot: native-in-banner routing.
            val nativeFactory = adapterFactories.nativeAds[bid.adNetwork]
                ?: error("No native ad factory registered for '${bid.networkNameRaw}' — required for native-in-banner routing")
            // A missing native factory throws just above instead of returning null, unlike the
            // plain banner branch. The params here are built from the application context.
            val nativeParams = AdapterParamsFactory.createAdViewParams(
                context = context.applicationContext,
                adUnitId = bidContext.adUnitId,
                adm = bid.adm,
                serverExtras = bid.adapterExtras,
                localExtras = emptyMap(),
                adViewSize = adViewSize,
                listener = listener,
                component = "${bid.adNetwork.networkName}BannerAdapter",
            )
            // The other network's native factory is bridged into the banner slot the same way as
            // the CloudX native case.
            NativeAdViewBridge(nativeParams, nativeFactory)
        } else {
            // Non-CloudX banner bids
            val params = AdapterParamsFactory.createAdViewParams(
                context = context,
                adUnitId = bidContext.adUnitId,
                adm = bid.adm,
                serverExtras = bid.adapterExtras,
                localExtras = emptyMap(),
                adViewSize = adViewSize,
                listener = listener,
                component = "${bid.adNetwork.networkName}BannerAdapter",
            )
            // A banner factory must be registered for the bid's network. If none is, null is
            // returned.
            adapterFactories.banners[bid.adNetwork]?.create(params)
        }
    }
}
