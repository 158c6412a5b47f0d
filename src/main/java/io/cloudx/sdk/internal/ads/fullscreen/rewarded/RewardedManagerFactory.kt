/*
 * Builds a RewardedManager for each configured rewarded ad unit by wiring an auction coordinator,
 * an ad loader and per-bid adapter wrappers from shared SDK services. createRewardedManager
 * assembles this chain once per unit. For each bid context, the loader's wrapper factory creates a
 * RewardedAdapterWrapperImpl that carries the bid's payloads and its own lifecycle tracker. The
 * wrapper also gets a lambda that calls createAdapter, which picks the built-in renderer for
 * CloudX bids or a registered network factory for others.
 */
package io.cloudx.sdk.internal.ads.fullscreen.rewarded

import android.content.Context

import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.adapter.CloudXRewardedAdapter
import io.cloudx.sdk.adapter.CloudXRewardedAdapterListener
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

internal class RewardedManagerFactory(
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
     * Only the application context is stored and handed to adapters and BidApi; the context passed
     * to the constructor is not kept.
     */
    private val appContext = context.applicationContext

    /**
     * Chooses how a bid is rendered. A CloudX bid is sent with its markup to the built-in rewarded
     * renderer. Any other network's bid is passed to that network's factory in
     * adapterFactories.rewardedAds.
     */
    private fun createAdapter(
        bidContext: BidContext,
        adUnitName: String,
        reward: CloudXReward,
        listener: CloudXRewardedAdapterListener,
    ): CloudXRewardedAdapter {
        if (bidContext.bid.adNetwork == AdNetwork.CloudX) {
            // A CloudX bid without creativeType throws IllegalArgumentException here, so such bids
            // must be removed before they reach this point. Renderer telemetry is tagged with the
            // bid, auction id, Rewarded type and auction payload.
            return adapterFactories.renderer.rewarded.create(
                appContext,
                bidContext.bid.adm,
                reward,
                listener = listener,
                creativeType = bidContext.bid.creativeType
                    ?: throw IllegalArgumentException("CloudX bid missing creativeType -- should be filtered in jsonToBidResponse"),
                playerConfig = bidContext.bid.playerConfig,
                telemetry = MetricsRendererTelemetry(
                    metricsTelemetryTracker,
                    buildRendererTelemetryContext(
                        bid = bidContext.bid,
                        auctionId = bidContext.auctionId,
                        adType = AdType.Rewarded.name,
                        auctionPayload = bidContext.auctionPayload
                    )
                ),
                creativeId = bidContext.bid.id,
                advertiserDomain = bidContext.bid.adomain,
            )
        } else {
            // Network adapters receive the bid's adapterExtras as server extras and an empty local
            // extras map. The component label is the network value followed by RewardedAdapter.
            val adapterParams = AdapterParamsFactory.createRewardedParams(
                context = appContext,
                adUnitId = bidContext.adUnitId,
                adm = bidContext.bid.adm,
                serverExtras = bidContext.bid.adapterExtras,
                localExtras = emptyMap(),
                reward = reward,
                listener = listener,
                component = "${bidContext.bid.adNetwork}RewardedAdapter",
            )

            // The !! means that a bid from a network with no registered rewarded factory fails
            // with NullPointerException instead of returning an adapter.
            return adapterFactories.rewardedAds[bidContext.bid.adNetwork]!!.create(adapterParams)
        }
    }


    /**
     * Each call builds its own coordinator, loader and manager, so auction and loading state is
     * never shared between ad units or between two managers for the same unit.
     */
    fun createRewardedManager(
        adUnit: Config.AdUnit.Rewarded,
        pubBidRequestExtrasProvider: () -> Map<String, Any>,
    ): RewardedManager {

        // Whether the arbiter runs depends on the ad unit, per config. The BidApi uses the
        // config's auction endpoint with the unit's bid response timeout and retry limit, plus a
        // response override loader built from the app context.
        val auctionCoordinator = AuctionCoordinator(
            appKey = appKey,
            adUnitId = adUnit.id,
            adUnitName = adUnit.name,
            adType = AdType.Rewarded,
            bidSignalsProvider = bidSignalsProvider,
            pubBidRequestExtrasProvider = pubBidRequestExtrasProvider,
            neftaService = neftaService,
            arbiterEnabled = config.isArbiterEnabledFor(adUnit),
            bidApi = BidApi(
                appContext,
                config.auctionEndpointUrl,
                adUnit.bidResponseTimeoutMillis,
                adUnit.bidRequestMaxRetries,
                eventTelemetryTracker,
                BidResponseOverrideLoaderFactory.create(appContext)
            ),
            eventTelemetryTracker = eventTelemetryTracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
        )

        // adapterWrapperFactory runs once for each bid context the loader passes to it, so every
        // wrapper gets its own AdLifecycleTracker. The trailing lambda hands adapter creation to
        // createAdapter, using the listener the wrapper supplies along with this unit's reward.
        val rewardedAdLoader = AdLoader(
            adUnitId = adUnit.id,
            adUnitName = adUnit.name,
            auctionCoordinator = auctionCoordinator,
            timeoutMillis = adUnit.adapterLoadTimeoutMillis,
            eventTelemetryTracker = eventTelemetryTracker,
            metricsTelemetryTracker = metricsTelemetryTracker,
            adType = AdType.Rewarded,
            adapterWrapperFactory = { bidContext ->
                RewardedAdapterWrapperImpl(
                    adUnitId = bidContext.adUnitId,
                    networkName = bidContext.bid.networkNameRaw,
                    networkPlacement = bidContext.bid.networkPlacement,
                    revenue = bidContext.revenue,
                    auctionPayload = bidContext.auctionPayload,
                    bidPayload = bidContext.bidPayload,
                    arbiterAuctionPayload = bidContext.arbiterAuctionPayload,
                    arbiterBidPayload = bidContext.arbiterBidPayload,
                    adLifecycleTracker = AdLifecycleTracker(
                        bidContext,
                        sessionMetricsTracker,
                        eventTelemetryTracker,
                        metricsTelemetryTracker,
                        realizedPriceFeed
                    ),
                ) { adapterListener ->
                    createAdapter(
                        bidContext,
                        adUnit.name,
                        adUnit.reward,
                        adapterListener,
                    )
                }
            },
            isPostBidEnabled = config.isPostBidEnabledFor(adUnit)
        )


        // The unit's showConfirmationTimeoutMillis replaces
        // FullscreenAdManager.SHOW_CONFIRMATION_TIMEOUT_MS, which is only the default value of the
        // RewardedManager parameter.
        return RewardedManager(
            adUnitId = adUnit.id,
            adLoader = rewardedAdLoader,
            showConfirmationTimeoutMs = adUnit.showConfirmationTimeoutMillis
        )
    }

}
