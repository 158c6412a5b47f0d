package io.cloudx.sdk.internal.config

import android.content.Context
import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.httpclient.CXRequestType
import io.cloudx.sdk.internal.httpclient.CloudXHttpClient
import io.cloudx.sdk.internal.httpclient.DnsHealthProbe
import io.cloudx.sdk.internal.httpclient.InitDnsRescue
import io.cloudx.sdk.internal.httpclient.JSON_MEDIA_TYPE
import io.cloudx.sdk.internal.httpclient.ResolverQuarantine
import io.cloudx.sdk.internal.httpclient.ResolverVerdict
import io.cloudx.sdk.internal.httpclient.RetryStrategy
import io.cloudx.sdk.internal.httpclient.executeWithRetry
import io.cloudx.sdk.internal.httpclient.isSuspect
import io.cloudx.sdk.internal.httpclient.standardCloudXNoContentHandler
import io.cloudx.sdk.internal.httpclient.warrantsHedge
import io.cloudx.sdk.internal.httpclient.withBearerAuth
import io.cloudx.sdk.internal.httpclient.withPayloadVersionV3
import io.cloudx.sdk.internal.testing.CXDebugConfig
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.withIOContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException

/**
 * This is the full budget for the first attempt. Follow-up fetches use the shorter rescue timeout.
 */
private const val CONFIG_CALL_TIMEOUT_MS = 15_000L

// Shorter timeout for the follow-up fetches: the hedge, the one-shot cache-bypass retry and the
// regular-client fallback while quarantined.
private const val CONFIG_RESCUE_CALL_TIMEOUT_MS = 8_000L

internal class ConfigApi(
    context: Context,
    private val httpClient: OkHttpClient = CloudXHttpClient.gzipInstance(context),
    // Rescue-client factory. A null result means no cache-bypass client is available, which
    // leaves the gate and the whole hedge path inert.
    private val rescueClientFactory: (OkHttpClient) -> OkHttpClient? = InitDnsRescue::rescueClientFor,
    private val probe: DnsHealthProbe = DnsHealthProbe(),
    // When null, the quarantine is created from the application context on first use.
    quarantineOverride: ResolverQuarantine? = null,
    // Detached scope for the fire-and-forget recovery probe.
    private val maintenanceScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) {

    private val logger: CloudXLogger = CXLogger.forComponent("ConfigApi")

    /**
     * The quarantine is lazy because it reads appContext, which is declared below it. Property
     * initializers run in order, so an eager read would see appContext before it is set.
     */
    private val quarantine: ResolverQuarantine by lazy {
        quarantineOverride ?: ResolverQuarantine.create(appContext)
    }
    private val appContext: Context = context.applicationContext

    companion object {
        /** The quarantine's lazy initializer (MultiCaseTask 2): the override, else one from the app context. */
        @JvmStatic
        fun a(quarantineOverride: ResolverQuarantine?, api: ConfigApi): ResolverQuarantine =
            quarantineOverride ?: ResolverQuarantine.create(api.appContext)
    }

    /**
     * This getter is re-read on every fetchConfig call, so the default url follows the current
     * debug server setting.
     */
    private val baseUrl: String get() = CXDebugConfig.initServer.url

    /**
     * Fetches the init config, routing past the system resolver when there is evidence that it is
     * failing.
     *
     *  - Rescue client null → one call on the regular client.
     *  - Quarantined this boot → the fetch goes via cache-bypass DNS first, with a detached
     *    recovery probe that lifts the flag on a heal; a transport failure falls back to one
     *    regular try.
     *  - Otherwise → the regular call races a DNS-probe-gated cache-bypass hedge, see
     *    [fetchWithHedge].
     */
    suspend fun fetchConfig(
        appKey: String, configRequest: ConfigRequest, url: String = baseUrl
    ): CXResult<Config> {
        val request = Request.Builder()
            .url(url)
            .withPayloadVersionV3()
            .withBearerAuth(appKey)
            .tag(CXRequestType::class.java, CXRequestType.CONFIG)
            .method("POST", configRequest.toJson().toRequestBody(JSON_MEDIA_TYPE))
            .build()

        // The factory runs on every fetch. A null result skips both the quarantine and the hedge.
        val rescueClient = rescueClientFactory(httpClient) ?: return executeConfigRequest(
            httpClient,
            request,
            CONFIG_CALL_TIMEOUT_MS,
        )

        return when {
            quarantine.isActive -> fetchQuarantined(request, rescueClient)
            else -> fetchWithHedge(request, rescueClient)
        }
    }

    /** Quarantine branch: cache-bypass first, regular-client fallback on transport failure, detached recovery probe. */
    private suspend fun fetchQuarantined(request: Request, rescueClient: OkHttpClient): CXResult<Config> {
        logger.i("Resolver quarantined for this boot; fetching config via cache-bypass DNS")

        // Detached recovery probe of the config host: a HEALTHY verdict lifts the quarantine.
        // It never gates this fetch.
        maintenanceScope.launch {
            val verdict = probe.probe(request.url.host)
            if (verdict == ResolverVerdict.HEALTHY) {
                logger.i("System resolver healed; lifting resolver quarantine")
                quarantine.clear()
            }
        }

        // Only a transport failure falls back. HTTP and parse failures from the cache-bypass fetch
        // are returned directly.
        val rescue = executeConfigRequest(rescueClient, request, CONFIG_CALL_TIMEOUT_MS)
        if (!rescue.isTransportFailure()) return rescue

        // Cache-bypass fetch failed at the transport layer: one regular try. A success here lifts
        // the quarantine immediately.
        val regular = executeConfigRequest(httpClient, request, CONFIG_RESCUE_CALL_TIMEOUT_MS)
        // Only a success lifts the quarantine. A non-transport failure on the regular client
        // leaves it active.
        if (regular is CXResult.Success) {
            logger.i("Regular client succeeded while quarantined; lifting resolver quarantine")
            quarantine.clear()
        }
        return regular
    }

    /**
     * Healthy-boot path. The regular call goes out immediately; the DNS probe runs in parallel as
     * a gate for the hedge:
     *
     *  - a verdict that warrants a hedge launches a cache-bypass fetch that races the regular
     *    call; the first success wins and the rest are cancelled. A hedge win quarantines the
     *    system resolver for this boot.
     *  - a non-transport failure of the regular call is returned as is.
     *  - if the regular call failed at the transport layer and no hedge ran, one cache-bypass
     *    retry follows; its success quarantines the resolver only after a suspect verdict.
     */
    private suspend fun fetchWithHedge(request: Request, rescueClient: OkHttpClient): CXResult<Config> = coroutineScope {
        // Set by the hedge task once its probe settled; null if it never got that far.
        var probeVerdict: ResolverVerdict? = null
        val primary = async { executeConfigRequest(httpClient, request, CONFIG_CALL_TIMEOUT_MS) }
        val hedge = async {
            val verdict = probe.probe(request.url.host)
            probeVerdict = verdict
            if (!verdict.warrantsHedge) return@async null // no suspicion: the primary owns init supply
            logger.w("Resolver suspicion ($verdict); hedging init with cache-bypass DNS")
            executeConfigRequest(rescueClient, request, CONFIG_RESCUE_CALL_TIMEOUT_MS)
        }
        // Wait on whatever is still alive, removing each finished task from the set.
        val inFlight = mutableListOf(primary, hedge)
        while (inFlight.isNotEmpty()) {
            // onJoin yields the finished Deferred itself, so the await below does not suspend.
            val done = select<Deferred<CXResult<Config>?>> {
                inFlight.forEach { deferred -> deferred.onJoin { deferred } }
            }
            inFlight.remove(done)
            val result = done.await()
            when {
                // A fetched config in hand always wins the init.
                result is CXResult.Success -> {
                    // A primary win also cancels a hedge that is still probing or fetching, so a
                    // slow hedge can never quarantine after the fact.
                    inFlight.forEach { it.cancel() }
                    if (done === hedge) {
                        logger.w("Cache-bypass hedge won the init race; quarantining the system resolver for this boot")
                        quarantine.activate()
                    }
                    return@coroutineScope result
                }
                // The regular call failed for a non-transport reason: return it unreplaced.
                done === primary && result is CXResult.Failure && !result.isTransportFailure() -> {
                    inFlight.forEach { it.cancel() }
                    return@coroutineScope result
                }
            }
        }
        val primaryResult = primary.await()
        // A non-null hedge result means the hedge actually fetched and also failed, so the extra
        // rescue is skipped. A non-transport primary failure is likewise returned as is.
        if (hedge.await() != null || !primaryResult.isTransportFailure()) return@coroutineScope primaryResult

        // The cast holds because isTransportFailure is true only for a Failure.
        val code = (primaryResult as CXResult.Failure).error.code
        logger.w("Init config fetch failed ($code); retrying once with cache-bypass DNS")
        val rescue = executeConfigRequest(rescueClient, request, CONFIG_RESCUE_CALL_TIMEOUT_MS)
        if (rescue is CXResult.Success) {
            val verdict = probeVerdict
            // A rescue success alone does not quarantine. The probe verdict must also be suspect.
            if (verdict != null && verdict.isSuspect) {
                logger.w("Cache-bypass rescue succeeded after $verdict; quarantining the system resolver for this boot")
                quarantine.activate()
                return@coroutineScope rescue
            }
            logger.i("Cache-bypass rescue succeeded without resolver suspicion ($verdict); not quarantining")
        }
        rescue
    }

    /**
     * One config fetch on [client] under [timeoutMs] without retries, mapped onto [CXResult].
     * Transport failures are returned as failures (never thrown) so callers can fall back.
     * CancellationException always propagates.
     */
    private suspend fun executeConfigRequest(
        client: OkHttpClient,
        request: Request,
        timeoutMs: Long,
    ): CXResult<Config> {
        val noContentHandler: (Response, String) -> CXResult<Config> = standardCloudXNoContentHandler()
        return withIOContext {
            try {
                // Each fetch is a single attempt. The hedge, rescue and fallback calls supply the
                // second try instead of OkHttp-level retries.
                client.executeWithRetry(request, RetryStrategy.None, timeoutMs).use { response ->
                    val json = response.body?.string() ?: ""

                    when (response.code) {
                        200 -> when (val parsed = jsonToConfig(json)) {
                            is CXResult.Success -> CXResult.Success(parsed.value.copy(rawJson = json))
                            is CXResult.Failure -> parsed
                        }
                        204 -> noContentHandler(response, json)
                        // This branch must precede the 400..499 range because when takes the first
                        // matching branch.
                        429 -> CloudXErrorCode.NETWORK_TOO_MANY_REQUESTS.toFailure()
                        in 400..499 -> CloudXErrorCode.NETWORK_CLIENT_ERROR.toFailure("HTTP ${response.code}: $json")
                        in 500..599 -> CloudXErrorCode.NETWORK_SERVER_ERROR.toFailure("HTTP ${response.code}: $json")
                        else -> CloudXErrorCode.NETWORK_ERROR.toFailure("HTTP ${response.code}: $json")
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: InterruptedIOException) {
                CloudXErrorCode.NETWORK_TIMEOUT.toFailure(e.message, e)
            } catch (e: IOException) {
                CloudXErrorCode.NETWORK_ERROR.toFailure(e.message, e)
            } catch (e: Exception) {
                CloudXErrorCode.INTERNAL_ERROR.toFailure(e.message, e)
            }
        }
    }

    /** Transport-layer failure: a timeout or network error caused by an IOException, not a protocol/auth error. */
    private fun CXResult<Config>.isTransportFailure(): Boolean {
        val error = (this as? CXResult.Failure)?.error ?: return false
        // Requiring an IOException cause excludes HTTP-status failures such as NETWORK_ERROR for
        // an unexpected code, which carry no cause. Only real transport errors trigger fallbacks
        // and rescues.
        return (error.code == CloudXErrorCode.NETWORK_TIMEOUT || error.code == CloudXErrorCode.NETWORK_ERROR) &&
            error.cause is IOException
    }
}
