package io.cloudx.sdk.internal.httpclient

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/*
 * Written from their callers (HttpExtensions, ConfigApi); no first-commit file declares them.
 */

/** How often a request is sent again after a transport failure. */
sealed class RetryStrategy {
    /** One attempt only. */
    object None : RetryStrategy()
}

/** Sends [request] on [client] within [timeoutMs] (the whole call), per [retry]. */
@JvmName("executeWithRetryOn")
fun executeWithRetry(
    client: OkHttpClient,
    request: Request,
    retry: RetryStrategy = RetryStrategy.None,
    timeoutMs: Long? = null,
): Response = client.executeWithRetry(request, retry, timeoutMs)

fun OkHttpClient.executeWithRetry(
    request: Request,
    retry: RetryStrategy = RetryStrategy.None,
    timeoutMs: Long? = null,
): Response {
    val call = newCall(request)
    timeoutMs?.let { call.timeout().timeout(it, TimeUnit.MILLISECONDS) }
    return when (retry) {
        RetryStrategy.None -> call.execute()
    }
}

/** What a request is for, set as the request's tag. */
internal enum class CXRequestType { CONFIG }

/** The SDK's shared HTTP clients. OkHttp asks for and unpacks gzip answers itself. */
internal object CloudXHttpClient {
    @Volatile
    private var gzip: OkHttpClient? = null

    fun gzipInstance(@Suppress("UNUSED_PARAMETER") context: Context): OkHttpClient =
        gzip ?: synchronized(this) { gzip ?: OkHttpClient.Builder().build().also { gzip = it } }
}

/**
 * A client that resolves names past the system resolver's cache, for the init fetch. This build
 * has no such resolver, so there is none (null), which ConfigApi treats as "regular client only".
 */
internal object InitDnsRescue {
    fun rescueClientFor(@Suppress("UNUSED_PARAMETER") client: OkHttpClient): OkHttpClient? = null
}

/** What a probe of the system resolver found. */
internal enum class ResolverVerdict {
    HEALTHY,
    FAILING,
}

/** A failing resolver is worth racing with the cache-bypass client. */
internal val ResolverVerdict.warrantsHedge: Boolean get() = this != ResolverVerdict.HEALTHY

internal val ResolverVerdict.isSuspect: Boolean get() = this != ResolverVerdict.HEALTHY

/** Resolves a host through the system resolver: an answer is healthy, none is failing. */
internal class DnsHealthProbe {
    fun probe(host: String): ResolverVerdict =
        if (runCatching { InetAddress.getAllByName(host).isNotEmpty() }.getOrDefault(false)) ResolverVerdict.HEALTHY
        else ResolverVerdict.FAILING
}

/** The system resolver put aside for this boot (this process). */
internal class ResolverQuarantine private constructor() {
    val isActive: Boolean get() = active

    fun activate() {
        active = true
    }

    fun clear() {
        active = false
    }

    companion object {
        @Volatile
        private var active = false

        fun create(@Suppress("UNUSED_PARAMETER") context: Context): ResolverQuarantine = ResolverQuarantine()
    }
}
