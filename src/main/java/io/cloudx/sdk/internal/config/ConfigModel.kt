/*
 * Config holds the parsed init response. It carries the endpoint URLs, the bidders keyed by
 * AdNetwork, the ad units keyed by unit id, and nested metrics and device settings whose defaults
 * apply when a field is not given. The getters in the class body only return stored fields, so
 * they never diverge from them. AdUnit is a sealed hierarchy: Native, the full-screen
 * Interstitial, Rewarded and AppOpen (each with a show timeout), and the AdView Banner and MREC
 * (with refresh settings). toAdType maps every subtype to its AdType.
 */
package io.cloudx.sdk.internal.config

import android.os.Bundle
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.AdType
import io.cloudx.sdk.internal.remotelog.RemoteLogConfig
import io.cloudx.sdk.internal.telemetry.TelemetryEventsConfig
import io.cloudx.sdk.internal.telemetry.TelemetryLogsConfig
import io.cloudx.sdk.internal.telemetry.TelemetryMetricsConfig

/**
 * Written from its callers (no first-commit file declares it; JsonToConfig builds it): the SDK's
 * configuration as the init server answers it. The *Url members are the names other callers use
 * for the same endpoints.
 */
internal data class Config(
    val accountID: String,
    val accountName: String,
    val country: String?,
    val payloadBodyTemplate: String,
    val auctionEndpointURL: String,
    val arbiterEndpointURL: String?,
    val arbiterTimeoutMs: Long?,
    val neftaInitURL: String?,
    val sdkInitEndpointURL: String?,
    val sdkBidReqEndpointURL: String?,
    val sdkLoadSuccessEndpointURL: String?,
    val sdkLossEndpointURL: String?,
    val sdkImpressionEndpointURL: String?,
    val sdkClickEndpointURL: String?,
    val sdkRewardEndpointURL: String?,
    val sdkAdRevenueEndpointURL: String?,
    val sdkGamAuctionResultEndpointURL: String?,
    val sdkErrorEndpointURL: String?,
    val sdkMetricsEndpointURL: String?,
    val sdkCrashEndpointURL: String?,
    val sdkLogEndpointURL: String?,
    val bidders: Map<AdNetwork, Bidder>,
    val adUnits: Map<String, AdUnit>,
    val metricsConfig: MetricsConfig,
    val deviceConfig: DeviceConfig,
    val remoteLogConfig: RemoteLogConfig?,
    val telemetryMetricsConfig: TelemetryMetricsConfig,
    val telemetryEventsConfig: TelemetryEventsConfig,
    val telemetryLogsConfig: TelemetryLogsConfig,
    val serverTimeMs: Long?,
    /** The server's answer as received (ConfigApi keeps it for the cache). */
    val rawJson: String? = null,
) {
    /**
     * Returns the template string as stored; no substitution happens here.
     */
    val configPayload: String get() = payloadBodyTemplate
    val auctionEndpointUrl: String get() = auctionEndpointURL
    val arbiterEndpointUrl: String? get() = arbiterEndpointURL
    val neftaInitUrl: String? get() = neftaInitURL
    val sdkAdRevenueEndpointUrl: String? get() = sdkAdRevenueEndpointURL
    val sdkMetricsEndpointUrl: String? get() = sdkMetricsEndpointURL
    val sdkCrashEndpointUrl: String? get() = sdkCrashEndpointURL
    val sdkLogEndpointUrl: String? get() = sdkLogEndpointURL

    /**
     * initData, softInitTimeoutMs and bidRequestExtrasTimeoutMs are one network's settings. A null
     * bidRequestExtrasTimeoutMs means the config gave no per-network limit.
     */
    data class Bidder(
        val initData: Bundle,
        val softInitTimeoutMs: Long,
        val bidRequestExtrasTimeoutMs: Long?,
    )

    /**
     * Every flag defaults to off (test 0, the booleans false) when the config leaves it out.
     */
    data class DeviceConfig(
        val test: Int = 0,
        val debug: Boolean = false,
        val cachedInitEnabled: Boolean = false,
        val optimisticLoadingEnabled: Boolean = false,
    )

    /**
     * With the defaults, metrics are sent every 60 seconds, at most 300 are queued, and a sample
     * rate of 1.0 keeps all of them. The nullable booleans tell a missing setting (null) apart
     * from an explicit false.
     */
    data class MetricsConfig(
        val sendIntervalSeconds: Long = 60L,
        val maxQueueSize: Int = 300,
        val sampleRate: Double = 1.0,
        val internalCalls: Boolean? = null,
        val networkCalls: Boolean? = null,
        val bidReq: Boolean? = null,
        val initSdkReq: Boolean? = null,
        val adapterInit: Boolean? = null,
        val adapterLoad: Boolean? = null,
        val adapterError: Boolean? = null,
        val timeToFirstAd: Boolean? = null,
        val bidToken: Boolean? = null,
    )

    /**
     * The when in toAdType names every subtype without an else branch. A new subtype therefore
     * fails to compile until it is mapped there.
     */
    sealed class AdUnit {
        abstract val id: String
        abstract val name: String
        abstract val bidResponseTimeoutMs: Int
        abstract val adLoadTimeoutMs: Int
        abstract val bidRequestMaxRetries: Int
        abstract val arbiterEnabled: Boolean
        /**
         * Native, Banner and MREC do not override this, so it is always false for them.
         * Interstitial, Rewarded and AppOpen take it from their constructor.
         */
        open val postBidEnabled: Boolean get() = false

        // The names the ad managers' factories read (written from those callers).
        val bidResponseTimeoutMillis: Int get() = bidResponseTimeoutMs
        /**
         * Widens the Int millisecond value to Long without changing it.
         */
        val adapterLoadTimeoutMillis: Long get() = adLoadTimeoutMs.toLong()

        /**
         * Native carries neither a show timeout nor refresh settings, only the fields common to
         * every unit.
         */
        data class Native(
            override val id: String,
            override val name: String,
            override val bidResponseTimeoutMs: Int,
            override val adLoadTimeoutMs: Int,
            override val bidRequestMaxRetries: Int,
            override val arbiterEnabled: Boolean,
        ) : AdUnit()

        data class Interstitial(
            override val id: String,
            override val name: String,
            override val bidResponseTimeoutMs: Int,
            override val adLoadTimeoutMs: Int,
            override val bidRequestMaxRetries: Int,
            val showTimeoutMs: Int,
            override val arbiterEnabled: Boolean,
            override val postBidEnabled: Boolean,
        ) : AdUnit() {
            // Widens showTimeoutMs to Long, keeping the same millisecond value.
            val showConfirmationTimeoutMillis: Long get() = showTimeoutMs.toLong()
        }

        /**
         * Rewarded adds the CloudXReward it grants to the fields of an interstitial unit.
         */
        data class Rewarded(
            override val id: String,
            override val name: String,
            override val bidResponseTimeoutMs: Int,
            override val adLoadTimeoutMs: Int,
            override val bidRequestMaxRetries: Int,
            val reward: CloudXReward,
            val showTimeoutMs: Int,
            override val arbiterEnabled: Boolean,
            override val postBidEnabled: Boolean,
        ) : AdUnit() {
            val showConfirmationTimeoutMillis: Long get() = showTimeoutMs.toLong()
        }

        data class AppOpen(
            override val id: String,
            override val name: String,
            override val bidResponseTimeoutMs: Int,
            override val adLoadTimeoutMs: Int,
            override val bidRequestMaxRetries: Int,
            val showTimeoutMs: Int,
            override val arbiterEnabled: Boolean,
            override val postBidEnabled: Boolean,
        ) : AdUnit() {
            val showConfirmationTimeoutMillis: Long get() = showTimeoutMs.toLong()
        }

        /**
         * Banner and MREC share this base, so callers can read refreshRateMillis and
         * autoRefreshDisabled without knowing which of the two they hold.
         */
        sealed class AdView : AdUnit() {
            abstract val bannerRefreshRateSecs: Int
            abstract val bannerAutoRefreshDisabled: Boolean
            // bannerRefreshRateSecs holds the config's bannerRefreshRateMs.
            val refreshRateMillis: Int get() = bannerRefreshRateSecs
            val autoRefreshDisabled: Boolean get() = bannerAutoRefreshDisabled

            data class Banner(
                override val id: String,
                override val name: String,
                override val bidResponseTimeoutMs: Int,
                override val adLoadTimeoutMs: Int,
                override val bidRequestMaxRetries: Int,
                override val bannerRefreshRateSecs: Int,
                override val bannerAutoRefreshDisabled: Boolean,
                override val arbiterEnabled: Boolean,
            ) : AdView()

            /**
             * MREC has the same fields as Banner; only its type differs, and toAdType maps it to
             * AdType.AdView.MREC.
             */
            data class MREC(
                override val id: String,
                override val name: String,
                override val bidResponseTimeoutMs: Int,
                override val adLoadTimeoutMs: Int,
                override val bidRequestMaxRetries: Int,
                override val bannerRefreshRateSecs: Int,
                override val bannerAutoRefreshDisabled: Boolean,
                override val arbiterEnabled: Boolean,
            ) : AdView()
        }

        /** The ad kind this unit serves. */
        fun toAdType(): AdType = when (this) {
            is Native -> AdType.Native
            is Interstitial -> AdType.Interstitial
            is Rewarded -> AdType.Rewarded
            is AppOpen -> AdType.AppOpen
            is AdView.Banner -> AdType.AdView.Banner
            is AdView.MREC -> AdType.AdView.MREC
        }
    }
}
