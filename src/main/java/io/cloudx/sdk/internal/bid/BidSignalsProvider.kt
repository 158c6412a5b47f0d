package io.cloudx.sdk.internal.bid

import android.content.Context
import android.os.Bundle
import io.cloudx.sdk.adapter.CloudXAdapterBidRequestExtrasProvider
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider
import io.cloudx.sdk.internal.deviceinfo.DeviceInfoProvider
import io.cloudx.sdk.internal.initialization.AdapterReadinessRegistry
import io.cloudx.sdk.internal.realizedprice.SharedPrefsRealizedPriceStore
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker
import io.cloudx.sdk.internal.tracker.SessionMetricsTracker
import io.cloudx.sdk.internal.wire.v2.SDKBlockProvider
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject

/**
 * Written from its caller (InitializationService, step 11; no first-commit file declares it):
 * asks each ready bidder's adapter for the extras it adds to a bid request, each within its
 * network's timeout (the adapter's init data from the config is handed to it).
 */
internal class AdapterBidRequestExtrasCollector(
    private val context: Context,
    private val adapterBidRequestExtrasProviders: Map<AdNetwork, CloudXAdapterBidRequestExtrasProvider>,
    private val readinessRegistry: AdapterReadinessRegistry,
    private val adapterInitData: Map<AdNetwork, Bundle>,
    private val adapterBidRequestExtrasTimeoutMs: Map<AdNetwork, Long>,
    @Suppress("unused") private val tracker: MetricsTelemetryTracker,
) {
    suspend fun collect(): JSONObject = JSONObject().apply {
        for ((network, provider) in adapterBidRequestExtrasProviders) {
            if (!readinessRegistry.isReady(network)) continue
            val timeout = adapterBidRequestExtrasTimeoutMs[network] ?: DEFAULT_TIMEOUT_MS
            val extras = withTimeoutOrNull(timeout) {
                provider.getBidRequestExtras(context, adapterInitData[network] ?: Bundle())
            } ?: continue
            put(network.networkName, JSONObject(extras))
        }
    }

    private companion object {
        const val DEFAULT_TIMEOUT_MS = 500L
    }
}

/**
 * Written from its callers (InitializationService builds it; AuctionCoordinator asks it): the
 * signals every bid request carries: the SDK block, device and advertising id, the session's
 * counts, the config's payload, the adapters' extras and the ad unit's last realized price.
 */
internal class BidSignalsProvider(
    private val sessionMetricsTracker: SessionMetricsTracker,
    private val sdkBlockProvider: SDKBlockProvider,
    private val adapterBidRequestExtrasCollector: AdapterBidRequestExtrasCollector,
    private val configPayload: String,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val sharedRealizedPriceStore: SharedPrefsRealizedPriceStore,
) {
    suspend fun signals(adUnitId: String, adType: AdType): JSONObject {
        val device = deviceInfoProvider.getDeviceInfo()
        val adId = advertisingIdProvider.getAdvertisingId()
        return JSONObject().apply {
            put("sdk", sdkBlockProvider.create().toJson())
            put("device", JSONObject().apply {
                put("make", device.manufacturer)
                put("model", device.model)
                put("os", "android")
                put("osv", device.osVersion)
                adId.advertisingId?.let { put("ifa", it) }
                put("lmt", if (adId.isLimitAdTrackingEnabled) 1 else 0)
            })
            put("session", sessionMetricsTracker.toJson())
            put("configPayload", configPayload)
            put("adapterExtras", adapterBidRequestExtrasCollector.collect())
            sharedRealizedPriceStore.get(adUnitId)?.let { put("realizedCpm", it.cpm) }
            put("adType", adType.name)
        }
    }
}
