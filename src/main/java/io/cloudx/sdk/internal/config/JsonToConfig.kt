/*
 * Turns the raw config JSON text into a Config and returns a CXResult, so malformed input gives a
 * failure value and is not thrown to the caller. jsonToConfig reads the top-level scalars itself
 * and passes each nested array or object to a private extension parser: bidders, ad units,
 * metrics, device, remote log and the three telemetry sections. Required keys are read with
 * getString or getJSONArray, so if one is missing an exception fails the whole parse. Optional
 * keys fall back to defaults, null or empty collections. Several section parsers clamp numbers
 * into ranges, so zero or negative server values still produce usable settings.
 */
package io.cloudx.sdk.internal.config

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXLogLevel
import io.cloudx.sdk.internal.AdNetwork
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.CloudXReward
import io.cloudx.sdk.internal.remotelog.RemoteLogConfig
import io.cloudx.sdk.internal.telemetry.TelemetryEventsConfig
import io.cloudx.sdk.internal.telemetry.TelemetryLogsConfig
import io.cloudx.sdk.internal.telemetry.TelemetryMetricConfig
import io.cloudx.sdk.internal.telemetry.TelemetryMetricsConfig
import io.cloudx.sdk.internal.toAdNetwork
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toBundle
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.withIOContext

import java.util.concurrent.CancellationException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Parses inside withIOContext. Any exception other than cancellation is logged and mapped to a
 * NETWORK_INVALID_RESPONSE failure, so callers get either a complete Config or a failure, never a
 * partly filled one.
 */
internal suspend fun jsonToConfig(raw: String): CXResult<Config> = withIOContext {
    try {
        val json = JSONObject(raw)
        // accountID, accountName, configPayload, bidders and adUnits are mandatory: a missing key
        // throws JSONException, and the catch below turns it into a failure.
        val accountID = json.getString("accountID")
        val accountName = json.getString("accountName")
        // Unlike the endpoint URLs below, country is not blank-mapped, so an absent key gives an
        // empty string rather than null.
        val country = json.optString("country")
        val payloadBodyTemplate = json.getString("configPayload")
        // Accepts either a plain string or an object that carries a "default" string. Any other
        // shape throws and fails the whole parse.
        val auctionEndpointURL = json.toEndpointUrl("auctionEndpointURL")
        // ifBlank maps a missing, empty or whitespace-only value to null, so each optional
        // endpoint below ends up as either a non-blank string or null.
        val arbiterEndpointURL = json.optString("arbiterEndpointURL").ifBlank { null }
        // optLong returns 0 when the key is absent or unparsable, and takeIf turns zero and
        // negatives into null: -5 gives null, 1500 gives 1500.
        val arbiterTimeoutMs = json.optLong("arbiterTimeoutMs").takeIf { it > 0 }
        val neftaInitURL = json.optString("neftaInitURL").ifBlank { null }
        val sdkInitEndpointURL = json.optString("sdkInitEndpointURL").ifBlank { null }
        val sdkBidReqEndpointURL = json.optString("sdkBidReqEndpointURL").ifBlank { null }
        val sdkLoadSuccessEndpointURL = json.optString("sdkLoadSuccessEndpointURL")
            .ifBlank { null }
        val sdkLossEndpointURL = json.optString("sdkLossEndpointURL").ifBlank { null }
        val sdkImpressionEndpointURL = json.optString("sdkImpressionEndpointURL").ifBlank { null }
        val sdkClickEndpointURL = json.optString("sdkClickEndpointURL").ifBlank { null }
        val sdkRewardEndpointURL = json.optString("sdkRewardEndpointURL").ifBlank { null }
        val sdkAdRevenueEndpointURL = json.optString("sdkAdRevenueEndpointURL").ifBlank { null }
        val sdkGamAuctionResultEndpointURL = json.optString("sdkGamAuctionResultEndpointURL")
            .ifBlank { null }
        val sdkErrorEndpointURL = json.optString("sdkErrorEndpointURL").ifBlank { null }
        val sdkMetricsEndpointURL = json.optString("sdkMetricsEndpointURL").ifBlank { null }
        val sdkCrashEndpointURL = json.optString("sdkCrashEndpointURL").ifBlank { null }
        val sdkLogEndpointURL = json.optString("sdkLogEndpointURL").ifBlank { null }
        val bidders = json.getJSONArray("bidders").toBidders()
        val adUnits = json.getJSONArray("adUnits").toAdUnits()
        // The metrics section is an array rather than an object; its parser reads only the first
        // element.
        val metricsConfig = json.optJSONArray("metrics").toMetricsConfig()
        // The opt calls return null for absent sections. Each nullable-receiver parser then
        // supplies its own default or null result.
        val deviceConfig = json.optJSONObject("deviceConfig").toDeviceConfig()
        val remoteLogConfig = json.optJSONObject("remoteLogConfig").toRemoteLogConfig()
        val telemetryMetricsConfig = json.optJSONObject("telemetryMetricsConfig").toTelemetryMetricsConfig()
        val telemetryEventsConfig = json.optJSONObject("telemetryEventsConfig").toTelemetryEventsConfig()
        val telemetryLogsConfig = json.optJSONObject("telemetryLogsConfig").toTelemetryLogsConfig()
        // Same rule as arbiterTimeoutMs: an absent, zero or negative server time becomes null.
        val serverTimeMs = json.optLong("serverTimeMs", 0L).takeIf { it > 0L }

        return@withIOContext CXResult.Success(
            Config(
                accountID = accountID,
                accountName = accountName,
                country = country,
                payloadBodyTemplate = payloadBodyTemplate,
                auctionEndpointURL = auctionEndpointURL,
                arbiterEndpointURL = arbiterEndpointURL,
                arbiterTimeoutMs = arbiterTimeoutMs,
                neftaInitURL = neftaInitURL,
                sdkInitEndpointURL = sdkInitEndpointURL,
                sdkBidReqEndpointURL = sdkBidReqEndpointURL,
                sdkLoadSuccessEndpointURL = sdkLoadSuccessEndpointURL,
                sdkLossEndpointURL = sdkLossEndpointURL,
                sdkImpressionEndpointURL = sdkImpressionEndpointURL,
                sdkClickEndpointURL = sdkClickEndpointURL,
                sdkRewardEndpointURL = sdkRewardEndpointURL,
                sdkAdRevenueEndpointURL = sdkAdRevenueEndpointURL,
                sdkGamAuctionResultEndpointURL = sdkGamAuctionResultEndpointURL,
                sdkErrorEndpointURL = sdkErrorEndpointURL,
                sdkMetricsEndpointURL = sdkMetricsEndpointURL,
                sdkCrashEndpointURL = sdkCrashEndpointURL,
                sdkLogEndpointURL = sdkLogEndpointURL,
                bidders = bidders,
                adUnits = adUnits,
                metricsConfig = metricsConfig,
                deviceConfig = deviceConfig,
                remoteLogConfig = remoteLogConfig,
                telemetryMetricsConfig = telemetryMetricsConfig,
                telemetryEventsConfig = telemetryEventsConfig,
                telemetryLogsConfig = telemetryLogsConfig,
                serverTimeMs = serverTimeMs,
            )
        )
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported as a bad
        // response. This catch must stay ahead of the generic Exception catch, which would
        // otherwise swallow it.
        throw e
    } catch (e: Exception) {
        // Logs the cause before mapping it, because the returned failure carries only the error
        // code and the throwable.
        CXLogger.e("jsonToConfig", "Failed to parse config JSON", e)
        return@withIOContext CloudXErrorCode.NETWORK_INVALID_RESPONSE.toFailure(throwable = e)
    }
}

/**
 * Builds a map from ad unit id to a typed AdUnit. A repeated id replaces the earlier unit because
 * put overwrites it.
 */
private fun JSONArray.toAdUnits(): Map<String, Config.AdUnit> = buildMap {
    for (i in 0 until length()) {
        val o = getJSONObject(i)

        val id = o.getString("id")
        val name = o.getString("name")
        // Shared defaults are 10 000 ms for bid response and ad load, 1 bid-request retry and a 30
        // 000 ms show timeout. Each type below passes only the fields its constructor takes.
        // Rewarded units also read rewardAmount (default 0) and rewardCurrency (default empty
        // string).
        val bidResponseTimeoutMs = o.optInt("bidResponseTimeoutMs", 10_000)
        val adLoadTimeoutMs = o.optInt("adLoadTimeoutMs", 10_000)
        val bidRequestMaxRetries = o.optInt("bidRequestMaxRetries", 1)
        val showTimeoutMs = o.optInt("showTimeoutMs", 30_000)
        val arbiterEnabled = o.optBoolean("arbiterEnabled", false)

        // Only interstitial, rewarded and app-open units receive postBidEnabled and showTimeoutMs.
        // Native, banner and MREC units leave both unused.
        val postBidEnabled = o.optBoolean("postBidEnabled", false)

        // getString throws if "type" is missing, which fails the whole config. Matching is done
        // after uppercasing, so "banner" and "Banner" both select BANNER, and both NATIVE and
        // NATIVE_REEL build a Native unit.
        val adUnit = when (o.getString("type").uppercase()) {
            "NATIVE", "NATIVE_REEL" -> Config.AdUnit.Native(
                id = id,
                name = name,
                bidResponseTimeoutMs = bidResponseTimeoutMs,
                adLoadTimeoutMs = adLoadTimeoutMs,
                bidRequestMaxRetries = bidRequestMaxRetries,
                arbiterEnabled = arbiterEnabled,
            )

            "INTERSTITIAL" -> Config.AdUnit.Interstitial(
                id = id,
                name = name,
                bidResponseTimeoutMs = bidResponseTimeoutMs,
                adLoadTimeoutMs = adLoadTimeoutMs,
                bidRequestMaxRetries = bidRequestMaxRetries,
                showTimeoutMs = showTimeoutMs,
                arbiterEnabled = arbiterEnabled,
                postBidEnabled = postBidEnabled,
            )

            "REWARDED" -> Config.AdUnit.Rewarded(
                id = id,
                name = name,
                bidResponseTimeoutMs = bidResponseTimeoutMs,
                adLoadTimeoutMs = adLoadTimeoutMs,
                bidRequestMaxRetries = bidRequestMaxRetries,
                reward = CloudXReward(
                    amount = o.optInt("rewardAmount", 0),
                    label = o.optString("rewardCurrency", ""),
                ),
                showTimeoutMs = showTimeoutMs,
                arbiterEnabled = arbiterEnabled,
                postBidEnabled = postBidEnabled,
            )

            "APP_OPEN" -> Config.AdUnit.AppOpen(
                id = id,
                name = name,
                bidResponseTimeoutMs = bidResponseTimeoutMs,
                adLoadTimeoutMs = adLoadTimeoutMs,
                bidRequestMaxRetries = bidRequestMaxRetries,
                showTimeoutMs = showTimeoutMs,
                arbiterEnabled = arbiterEnabled,
                postBidEnabled = postBidEnabled,
            )

            "BANNER" -> Config.AdUnit.AdView.Banner(
                id = id,
                name = name,
                bidResponseTimeoutMs = bidResponseTimeoutMs,
                adLoadTimeoutMs = adLoadTimeoutMs,
                bidRequestMaxRetries = bidRequestMaxRetries,
                bannerRefreshRateSecs = o.optInt("bannerRefreshRateMs", 30_000),
                bannerAutoRefreshDisabled = o.optBoolean("bannerAutoRefreshDisabled", false),
                arbiterEnabled = arbiterEnabled,
            )

            "MREC" -> Config.AdUnit.AdView.MREC(
                id = id,
                name = name,
                bidResponseTimeoutMs = bidResponseTimeoutMs,
                adLoadTimeoutMs = adLoadTimeoutMs,
                bidRequestMaxRetries = bidRequestMaxRetries,
                bannerRefreshRateSecs = o.optInt("bannerRefreshRateMs", 30_000),
                bannerAutoRefreshDisabled = o.optBoolean("bannerAutoRefreshDisabled", false),
                arbiterEnabled = arbiterEnabled,
            )

            else -> {
                // An unknown type is logged and skipped instead of failing the parse, so one bad
                // entry does not discard the rest of the config.
                CXLogger.w(
                    "JSONArray.toAdUnits()",
                    "unknown ad unit type: ${o.getString("type")}"
                )
                // null here is what keeps the entry out of the map below.
                null
            }
        }

        // Only units with a recognised type are stored, keyed by their id.
        adUnit?.let { put(id, it) }
    }
}

/**
 * Builds one Bidder per AdNetwork. When the array lists the same network more than once, each
 * later entry replaces the earlier one but inherits any values it leaves out.
 */
private fun JSONArray.toBidders(): Map<AdNetwork, Config.Bidder> = buildMap {
    for (i in 0 until length()) {
        val bidder = getJSONObject(i)
        val network = bidder.getString("networkName").toAdNetwork()

        // A missing initData becomes an empty object, so the length check below treats "absent"
        // and "{}" alike.
        val initData = bidder.optJSONObject("initData") ?: JSONObject()
        // An absent, zero or negative value becomes null, so this entry can defer to an earlier
        // entry for the same network.
        val softInitTimeoutMs = bidder.optLong("softInitTimeoutMs", 0).takeIf { it > 0 }
        val bidRequestExtrasTimeoutMs = bidder.optLong("bidRequestExtrasTimeoutMs", 0).takeIf { it > 0 }

        // The entry already stored for this network by an earlier array element, or null if this
        // is the first one.
        val existingBidder = get(network)

        // Example: if the first entry for a network has initData {"k":1} and a second has {}, the
        // second reuses the first bundle. An empty initData with no earlier entry still becomes an
        // empty bundle through toBundle.
        val finalInitData = if (initData.length() == 0 && existingBidder != null) {
            // Reuse init data from an earlier entry for the same network
            existingBidder.initData
        } else {
            // Parsing init data from the current object
            initData.toBundle()
        }

        // Precedence is this entry's positive value, then the earlier entry's, then 5000 ms. If
        // the first entry gives 2000 and the second omits it, the result is 2000. A lone entry
        // without the key gets 5000.
        val currentSoftInitTimeoutMs = softInitTimeoutMs ?: existingBidder?.softInitTimeoutMs ?: 5000L
        // There is no fallback constant here, so the value stays null unless some entry for the
        // network gives a positive value.
        val currentBidRequestExtrasTimeoutMs = bidRequestExtrasTimeoutMs ?: existingBidder?.bidRequestExtrasTimeoutMs

        put(
            network, Config.Bidder(
                initData = finalInitData,
                softInitTimeoutMs = currentSoftInitTimeoutMs,
                bidRequestExtrasTimeoutMs = currentBidRequestExtrasTimeoutMs
            )
        )
    }
}

/**
 * An absent section uses the Config.DeviceConfig() constructor defaults. A present object fills
 * each missing key here with 0 or false.
 */
private fun JSONObject?.toDeviceConfig(): Config.DeviceConfig = this?.let {
    Config.DeviceConfig(
        test = it.optInt("test", 0),
        debug = it.optBoolean("debug", false),
        cachedInitEnabled = it.optBoolean("cachedInitEnabled", false),
        optimisticLoadingEnabled = it.optBoolean("optimisticLoadingEnabled", false)
    )
} ?: Config.DeviceConfig()

/**
 * Resolves an endpoint that may be sent as a plain URL or as an object with a "default" URL. The
 * indexing call throws JSONException when the field is missing. A JSON null arrives as a
 * non-String, non-JSONObject value and reaches the else branch.
 */
internal fun JSONObject.toEndpointUrl(field: String): String {
    return when (val value = this[field]) {
        is String -> value
        is JSONObject -> value.getString("default")
        else -> throw JSONException("Field '$field' must be either a String or JSONObject, but was ${value.javaClass.simpleName}")
    }
}

// Parse metrics config with per-call-type enabled flags:
// "metrics": [{
//   "sendIntervalSeconds": ...,
//   "maxQueueSize": ...,
//   "sampleRate": ...,
//   "sdkAPICalls": { "enabled": ... },
//   "networkCalls": {
//     "enabled": ...,
//     "bidReq": { "enabled": ... },
//     "initSdkReq": { "enabled": ... },
//     "adapterInit": { "enabled": ... },
//     "adapterLoad": { "enabled": ... },
//     "adapterError": { "enabled": ... },
//     "timeToFirstAd": { "enabled": ... },
//     "bidToken": { "enabled": ... }
//   }
// }]
private fun JSONArray?.toMetricsConfig(): Config.MetricsConfig {
    // A missing metrics array yields all MetricsConfig defaults.
    if (this == null) {
        return Config.MetricsConfig()
    }

    // Extra array elements are ignored. An empty array, or a first element that is not an object,
    // makes metricsObj null, so every value below takes its default.
    val metricsObj = this.optJSONObject(0)
    val internalCallsObj = metricsObj?.optJSONObject("sdkAPICalls")
    val networkCallsObj = metricsObj?.optJSONObject("networkCalls")

    val bidReqObj = networkCallsObj?.optJSONObject("bidReq")
    val initSdkReqObj = networkCallsObj?.optJSONObject("initSdkReq")
    val adapterInitObj = networkCallsObj?.optJSONObject("adapterInit")
    val adapterLoadObj = networkCallsObj?.optJSONObject("adapterLoad")
    val adapterErrorObj = networkCallsObj?.optJSONObject("adapterError")
    val timeToFirstAdObj = networkCallsObj?.optJSONObject("timeToFirstAd")
    val bidTokenObj = networkCallsObj?.optJSONObject("bidToken")

    // The elvis covers a missing metrics object, and the opt default covers a missing key. Both
    // paths give 60 s, 300 entries and a rate of 1.0.
    val sendIntervalSeconds = metricsObj?.optLong("sendIntervalSeconds", 60L) ?: 60L
    val maxQueueSize = metricsObj?.optInt("maxQueueSize", 300) ?: 300
    val sampleRate = metricsObj?.optDouble("sampleRate", 1.0) ?: 1.0

    // Each flag is null when its object or its "enabled" key is absent, and true or false
    // otherwise. Consumers can therefore tell "not configured" apart from "explicitly disabled".
    return Config.MetricsConfig(
        sendIntervalSeconds = sendIntervalSeconds,
        maxQueueSize = maxQueueSize,
        sampleRate = sampleRate,
        internalCalls = internalCallsObj?.takeIf { it.has("enabled") }?.optBoolean("enabled"),
        networkCalls = networkCallsObj?.takeIf { it.has("enabled") }?.optBoolean("enabled"),
        bidReq = bidReqObj?.takeIf { it.has("enabled") }?.optBoolean("enabled"),
        initSdkReq = initSdkReqObj?.takeIf { it.has("enabled") }?.optBoolean("enabled"),
        adapterInit = adapterInitObj?.takeIf { it.has("enabled") }?.optBoolean("enabled"),
        adapterLoad = adapterLoadObj?.takeIf { it.has("enabled") }?.optBoolean("enabled"),
        adapterError = adapterErrorObj?.takeIf { it.has("enabled") }?.optBoolean("enabled"),
        timeToFirstAd = timeToFirstAdObj?.takeIf { it.has("enabled") }?.optBoolean("enabled"),
        bidToken = bidTokenObj?.takeIf { it.has("enabled") }?.optBoolean("enabled"),
    )
}

/**
 * Returns null both when the section is missing and when "enabled" is false or absent, so a
 * non-null result always means remote logging was switched on.
 */
private fun JSONObject?.toRemoteLogConfig(): RemoteLogConfig? {
    if (this == null) return null
    if (!optBoolean("enabled", false)) return null
    // A missing filter array gives an empty list, and blank filter strings are dropped.
    val userFiltersArr = optJSONArray("messageFilters")
    val userFilters = if (userFiltersArr != null) {
        (0 until userFiltersArr.length()).mapNotNull { userFiltersArr.optString(it).ifBlank { null } }
    } else {
        emptyList()
    }
    // The level name is matched case-insensitively. An unrecognised name falls back to VERBOSE,
    // the same as the default.
    val levelStr = optString("minLevel", "verbose")
    val cloudxLevel = when (levelStr.lowercase()) {
        "debug" -> CloudXLogLevel.DEBUG
        "info" -> CloudXLogLevel.INFO
        "warn" -> CloudXLogLevel.WARN
        "error" -> CloudXLogLevel.ERROR
        "verbose" -> CloudXLogLevel.VERBOSE
        else -> CloudXLogLevel.VERBOSE
    }
    // The has check plus takeIf makes an absent, zero or negative value null: 0 gives null, 120
    // gives 120. The same rule applies to maxEntries.
    val durationSeconds = if (has("durationSeconds")) optLong("durationSeconds").takeIf { it > 0 } else null
    val maxEntries = if (has("maxEntries")) optInt("maxEntries").takeIf { it > 0 } else null
    return RemoteLogConfig(
        minLevel = cloudxLevel,
        messageFilters = userFilters,
        durationSeconds = durationSeconds,
        maxEntries = maxEntries,
    )
}

/**
 * A missing section returns TelemetryEventsConfig() defaults.
 */
private fun JSONObject?.toTelemetryEventsConfig(): TelemetryEventsConfig {
    if (this == null) return TelemetryEventsConfig()
    // Blank event names are dropped, duplicates collapse in toSet, and a missing array gives an
    // empty set.
    val oncePerAuction = optJSONArray("oncePerAuctionEvents")
    val oncePerAuctionEvents = oncePerAuction?.let { arr ->
        (0 until arr.length()).mapNotNull { arr.optString(it).ifBlank { null } }
    }.orEmpty().toSet()
    // Clamps the values. maxRetries is at least 0. retryBaseDelaySeconds is at least 0.1, so 0.05
    // becomes 0.1. maxPendingStoreSizeBytes is at least 1024, so 500 becomes 1024.
    return TelemetryEventsConfig(
        maxRetries = optInt("maxRetries", 3).coerceAtLeast(0),
        retryBaseDelaySeconds = optDouble("retryBaseDelaySeconds", 1.0).let { if (it < 0.1) 0.1 else it },
        maxPendingStoreSizeBytes = optLong("maxPendingStoreSizeBytes", 5242880L).let { if (it < 1024) 1024L else it },
        oncePerAuctionEvents = oncePerAuctionEvents
    )
}

/**
 * A missing section uses the defaults. Otherwise buffer size and flush interval are forced to at
 * least 1, so a flushIntervalSeconds of 0 becomes 1.
 */
private fun JSONObject?.toTelemetryLogsConfig(): TelemetryLogsConfig {
    if (this == null) return TelemetryLogsConfig()
    return TelemetryLogsConfig(
        maxBufferSize = optInt("maxBufferSize", 300).coerceAtLeast(1),
        flushIntervalSeconds = optLong("flushIntervalSeconds", 10L).coerceAtLeast(1)
    )
}

/**
 * A missing section returns TelemetryMetricsConfig() defaults with no per-metric overrides.
 */
private fun JSONObject?.toTelemetryMetricsConfig(): TelemetryMetricsConfig {
    if (this == null) return TelemetryMetricsConfig()

    val metrics = mutableMapOf<String, TelemetryMetricConfig>()
    // Collects per-metric overrides keyed by metric name. Entries that are not objects are skipped
    // by the continue. Each sampleRate is clamped to 0..1: 1.5 becomes 1.0 and -0.2 becomes 0.0.
    optJSONObject("metrics")?.let { metricsObj ->
        val keys = metricsObj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val metricObj = metricsObj.optJSONObject(key) ?: continue
            metrics[key] = TelemetryMetricConfig(
                sampleRate = metricObj.optDouble("sampleRate", 1.0).coerceIn(0.0, 1.0)
            )
        }
    }

    // Top-level values are clamped the same way. Interval and queue size are at least 1, and a
    // missing sampleRate defaults to 1.0.
    return TelemetryMetricsConfig(
        sendIntervalSeconds = optLong("sendIntervalSeconds", 60L).coerceAtLeast(1),
        maxQueueSize = optInt("maxQueueSize", 300).coerceAtLeast(1),
        sampleRate = optDouble("sampleRate", 1.0).coerceIn(0.0, 1.0),
        metrics = metrics
    )
}
