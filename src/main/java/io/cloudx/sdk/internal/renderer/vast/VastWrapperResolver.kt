package io.cloudx.sdk.internal.renderer.vast

import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.internal.util.withIOContext
import java.io.IOException
import java.io.InterruptedIOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Request as HttpRequest

/**
 * Resolves VAST wrapper chains up to [MAX_WRAPPER_DEPTH], fetching each wrapper's `VASTAdTagURI`
 * over HTTPS and merging every level into one canonical [VastAd].
 *
 * Merge rules, applied from the innermost level (Inline) outward to the outermost wrapper:
 * - scalars — the innermost wins; i.e. the final Inline's values are what [flatten] starts from;
 * - tracking URLs (impressions, errors, viewable impressions, companions, verifications,
 *   linear event/progress/click trackers) — accumulated across the whole chain, de-duplicated.
 */
internal class VastWrapperResolver(
    private val parser: VastParser,
    // Hard per-request wall-clock cap for wrapper fetches, applied via the client's call timeout:
    // the bound covers the whole call, including body reads.
    httpClient: HttpClient,
    fetchTimeout: Duration = WRAPPER_FETCH_TIMEOUT,
) {

    // Derive a client for wrapper fetches — shares the injected client's setup, applies the
    // per-call timeout, and disables silent retries on connection failure.
    private val httpClient: HttpClient = httpClient.newBuilder()
        .callTimeout(fetchTimeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
        .retryOnConnectionFailure(false)
        .build()

    /**
     * Resolves [rootXml] (the VAST envelope for the chain's root ad, fetched by the caller) through
     * the full wrapper chain. [wrapperDepth] of the result is the number of wrapper hops followed.
     */
    suspend fun resolve(rootXml: String): CXResult<VastResolvedAd> {
        val wrapperAds = mutableListOf<VastAd>()
        // Stays 0 when the root is already Inline.
        var depth = 0
        var xml = rootXml
        while (true) {
            when (val parsed = parser.parse(xml)) {
                is CXResult.Failure -> return parsed.withWrapperErrors(wrapperAds)
                is CXResult.Success -> when (val document = parsed.value) {
                    is VastDocument.Inline ->
                        return VastResolvedAd(
                            ad = flatten(document.ad, wrapperAds),
                            wrapperDepth = depth,
                        ).toSuccess()
                    is VastDocument.Wrapper -> {
                        // Appended before the depth check and the fetch so every later failure
                        // also reports this wrapper's Error URLs.
                        wrapperAds += document.wrapperAd
                        depth += 1
                        // depth counts the wrapper just parsed, so with a limit of 5 the sixth
                        // wrapper fails with 302 before any fetch, after five hops were followed.
                        // It was already appended to wrapperAds, so its Error URLs are reported
                        // too.
                        if (depth > MAX_WRAPPER_DEPTH) {
                            return vastFailure(
                                vastErrorCode = 302,
                                message = "VAST wrapper chain exceeds $MAX_WRAPPER_DEPTH levels.",
                            ).withWrapperErrors(wrapperAds)
                        }
                        when (val fetched = fetch(document.adTagUri)) {
                            is CXResult.Failure -> return fetched.withWrapperErrors(wrapperAds)
                            is CXResult.Success -> xml = fetched.value
                        }
                    }
                }
            }
        }
    }

    /**
     * A VAST failure discovered after a wrapper was parsed must also hit every wrapper's `<Error>`
     * URLs — the wrappers' trackers were already parsed into [wrappers], so merge them into the
     * failure's cause bundle. Non-VastException failures, and failures with no error URLs to
     * report, pass through untouched.
     */
    private fun CXResult.Failure.withWrapperErrors(wrappers: List<VastAd>): CXResult.Failure {
        // Only VastException causes carry wrapper error URLs. Any other failure is returned as is.
        val vast = error.cause as? VastException ?: return this
        // The exception's own wrapperErrorUrls come first, then the wrappers from outermost to
        // innermost. distinct() keeps the first occurrence.
        val merged = (vast.wrapperErrorUrls + wrappers.flatMap { it.errorUrls }).distinct()
        // Nothing to add, so the original failure and its cause are returned unchanged.
        if (merged.isEmpty()) return this
        return vastFailure(
            vastErrorCode = vast.vastErrorCode,
            message = vast.message ?: "VAST wrapper error",
            cause = vast.cause,
            wrapperErrorUrls = merged,
        )
    }

    /**
     * GETs a wrapper's `VASTAdTagURI`. A non-HTTPS or unparseable URI is a 300. The response body is
     * hard-capped at [MAX_WRAPPER_RESPONSE_BYTES]: the body is read through a bounded request so an
     * oversized response can't be buffered whole.
     */
    private suspend fun fetch(adTagUri: String): CXResult<String> {
        if (!adTagUri.startsWith("https://", ignoreCase = true)) {
            return vastFailure(
                vastErrorCode = 300,
                message = "VASTAdTagURI must be HTTPS: $adTagUri",
            )
        }
        val url = adTagUri.toHttpUrlOrNull() ?: return vastFailure(
            vastErrorCode = 300,
            message = "Invalid VASTAdTagURI: $adTagUri",
        )
        return withIOContext {
            // InterruptedIOException extends IOException, so its catch must come first or timeouts
            // would surface as 300 instead of 301.
            try {
                val request = HttpRequest.Builder().url(url).get().build()
                // use() closes the response on every path, including the early failure returns
                // below.
                httpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        return@withIOContext vastFailure(
                            vastErrorCode = 300,
                            message = "Wrapper fetch returned HTTP ${response.code}.",
                        )
                    }
                    val body = response.body
                        ?: return@withIOContext vastFailure(
                            vastErrorCode = 300,
                            message = "Wrapper fetch returned an empty body.",
                        )
                    val source = body.source()
                    // Read-bound the actual body: request() pulls up to N+1 bytes; anything past
                    // the cap is rejected without buffering the rest.
                    if (source.request(MAX_WRAPPER_RESPONSE_BYTES.toLong() + 1)) {
                        return@withIOContext vastFailure(
                            vastErrorCode = 300,
                            message = "Wrapper response exceeds $MAX_WRAPPER_RESPONSE_BYTES bytes.",
                        )
                    }
                    // Falls back to UTF-8 when there is no Content-Type or it has no charset.
                    val charset = body.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                    // After request() returned false the whole body is in source.buffer, so
                    // reading buffer.size bytes reads it all.
                    source.buffer.readString(source.buffer.size, charset).toSuccess()
                }
            } catch (error: CancellationException) {
                // Don't swallow coroutine cancellation.
                throw error
            } catch (error: InterruptedIOException) {
                // A call-timeout breach surfaces as an interrupted/timed-out read.
                vastFailure(
                    vastErrorCode = 301,
                    message = "Wrapper fetch timed out: $adTagUri",
                    cause = error,
                )
            } catch (error: IOException) {
                vastFailure(
                    vastErrorCode = 300,
                    message = "Wrapper fetch failed: ${error.message}",
                    cause = error,
                )
            }
        }
    }

    /**
     * [inline] is the innermost (most specific) <Ad>. Fold the outer [wrappers] in — outer trackers
     * accumulate, de-duplicated. Creatives, id, and every scalar are sourced from the Inline.
     */
    private fun flatten(inline: VastAd, wrappers: List<VastAd>): VastAd {
        // With no wrappers the Inline is returned as is, not copied.
        if (wrappers.isEmpty()) return inline

        // Linear event/progress tracking merges by event/offset; URL lists concatenate then de-dup.
        val mergedLinear = inline.linear.copy(
            trackingEvents = mergeTrackingEvents(wrappers, inline),
            progressEvents = mergeProgressEvents(wrappers, inline),
            clickTrackingUrls = (wrappers.flatMap { it.linear.clickTrackingUrls } + inline.linear.clickTrackingUrls).distinct(),
        )

        return inline.copy(
            impressionUrls = (wrappers.flatMap { it.impressionUrls } + inline.impressionUrls).distinct(),
            errorUrls = (wrappers.flatMap { it.errorUrls } + inline.errorUrls).distinct(),
            viewableImpressionUrls =
                (wrappers.flatMap { it.viewableImpressionUrls } + inline.viewableImpressionUrls).distinct(),
            linear = mergedLinear,
            companions = (inline.companions + wrappers.flatMap { it.companions }).distinct(),
            verifications = (wrappers.flatMap { it.verifications } + inline.verifications).distinct(),
        )
    }

    private fun mergeTrackingEvents(wrappers: List<VastAd>, inline: VastAd): Map<VastTrackingEvent, List<String>> {
        // Insertion-ordered map keeps the chain's declaration order.
        val ordered = mutableMapOf<VastTrackingEvent, MutableList<String>>()
        // Wrappers run outermost first and the Inline comes last. Each event's URLs follow that
        // order, and keys keep their first-seen order.
        for (ad in wrappers + inline) {
            for ((event, urls) in ad.linear.trackingEvents) {
                ordered.getOrPut(event) { mutableListOf() }.addAll(urls)
            }
        }
        // De-dups within each event only. The same URL may still appear under different events.
        return ordered.mapValues { (_, urls) -> urls.distinct() }
    }

    private fun mergeProgressEvents(wrappers: List<VastAd>, inline: VastAd): List<VastProgressEvent> {
        val ordered = mutableMapOf<VastSkipOffset, MutableList<String>>()
        for (ad in wrappers + inline) {
            for (event in ad.linear.progressEvents) {
                // Progress events whose offsets compare equal across levels collapse into one
                // event with the combined URLs.
                ordered.getOrPut(event.offset) { mutableListOf() }.addAll(event.urls)
            }
        }
        return ordered.map { (offset, urls) -> VastProgressEvent(offset = offset, urls = urls.distinct()) }
    }

    companion object {
        const val MAX_WRAPPER_DEPTH = 5
        /**
         * 2 MiB (2 × 1024 × 1024).
         */
        const val MAX_WRAPPER_RESPONSE_BYTES = 2_097_152

        /**
         * Covers the whole call, including the body read, through callTimeout.
         */
        val WRAPPER_FETCH_TIMEOUT: Duration = 5.seconds
    }
}
