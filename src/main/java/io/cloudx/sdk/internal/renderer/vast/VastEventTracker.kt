/*
 * Sends VAST tracking beacons as fire-and-forget HTTP GETs, at most once per event key and raw URL
 * for the tracker's lifetime. Each public fire method maps to one event key and passes its URLs to
 * fire(). fire() records the key, skips duplicates, checks the scheme, substitutes macros, checks
 * the length and that the URL parses, then launches a coroutine on the given scope that runs the
 * request in the IO context. Rejected and failed beacons go through drop() to telemetry and the
 * log.
 */
package io.cloudx.sdk.internal.renderer.vast

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import io.cloudx.sdk.internal.util.withIOContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

internal class VastEventTracker(
    httpClient: OkHttpClient,
    private val scope: CoroutineScope,
    private val telemetry: RendererTelemetry
) {
    /**
     * Redirects are not followed, so a 3xx reply ends the request and still passes the 200..399
     * success check.
     */
    private val httpClient = httpClient.newBuilder().followRedirects(false).build()
    /**
     * Holds "eventKey|rawUrl" pairs keyed on the URL before macro substitution, so a repeat call
     * with different macros is still skipped. A pair is added before validation, so a rejected URL
     * is neither retried nor reported again.
     */
    private val firedKeys: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())
    // Every event key with a non-empty URL list that fire() was asked to handle, recorded
    // synchronously before any beacon is dispatched. Never shrinks.
    private val requestedEventKeys: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

    fun fireTrackingEvent(event: VastTrackingEvent, urls: List<String>, macros: VastMacroValues) =
        fire(event.xmlName, urls, macros)

    fun fireImpressions(urls: List<String>, macros: VastMacroValues) = fire(IMPRESSION_KEY, urls, macros)

    fun fireProgress(urls: List<String>, macros: VastMacroValues) = fire(PROGRESS_KEY, urls, macros)

    fun fireClickTrackings(urls: List<String>, macros: VastMacroValues) = fire(CLICK_KEY, urls, macros)

    fun fireViewableImpressions(urls: List<String>, macros: VastMacroValues) =
        fire(VIEWABLE_IMPRESSION_KEY, urls, macros)

    /**
     * The error code is part of the key, so one URL fires once per distinct code; for example,
     * "error:303" and "error:402" both send.
     */
    fun fireError(errorUrls: List<String>, vastErrorCode: Int, assetUri: String?) =
        fire("$ERROR_KEY:$vastErrorCode", errorUrls, VastMacroValues(null, assetUri, vastErrorCode, null))

    fun wasRequested(eventKey: String): Boolean = eventKey in requestedEventKeys

    private fun fire(eventKey: String, urls: List<String>, macros: VastMacroValues) {
        if (urls.isNotEmpty()) requestedEventKeys.add(eventKey)
        for (rawUrl in urls) {
            // add returns false when the pair is already present, which also makes concurrent
            // repeats skip.
            if (!firedKeys.add("$eventKey|$rawUrl")) continue
            // The scheme is read from the raw URL before substitution. A URL with no colon gets an
            // empty scheme and is dropped as disallowed_scheme.
            val scheme = rawUrl.trim().substringBefore(':', "").lowercase(Locale.ROOT)
            if (scheme != "https") {
                drop(eventKey, if (scheme == "http") "https_required" else "disallowed_scheme")
                continue
            }
            val substituted = VastMacros.substitute(rawUrl, macros)
            // The length is measured after substitution, against 10 * 1024 = 10240 characters.
            if (substituted.length > MAX_TRACKER_URL_LENGTH) {
                drop(eventKey, "url_length_exceeded")
                continue
            }
            val httpUrl = substituted.toHttpUrlOrNull()
            if (httpUrl == null) {
                drop(eventKey, "invalid_url")
                continue
            }
            // fire() returns without waiting, so the beacon's outcome reaches only telemetry and
            // the log.
            scope.launch { fireBeacon(eventKey, substituted) }
        }
    }

    private suspend fun fireBeacon(eventKey: String, url: String) = withIOContext {
        try {
            val response = httpClient.newCall(Request.Builder().url(url).get().build()).execute()
            response.use {
                if (it.code in 200..399) {
                    CXLogger.d(TAG, "Fired VAST '$eventKey' beacon.")
                } else {
                    drop(eventKey, "http_failure")
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than reported as an HTTP failure.
            throw e
        } catch (e: Exception) {
            // Any other exception, such as an I/O error, is reported the same way as a status
            // outside 200..399.
            drop(eventKey, "http_failure")
            CXLogger.d(TAG, "VAST '$eventKey' beacon failed: ${e.message}")
        }
    }

    private fun drop(eventKey: String, reason: String) {
        telemetry.track("renderer_vast_tracker_dropped", reason)
        CXLogger.d(TAG, "Dropped VAST tracker for '$eventKey': $reason")
    }

    companion object {
        private const val TAG = "VastEventTracker"
        // Tracker event keys.
        const val IMPRESSION_KEY = "impression"
        const val PROGRESS_KEY = "progress"
        const val CLICK_KEY = "click"
        const val VIEWABLE_IMPRESSION_KEY = "viewableImpression"
        const val ERROR_KEY = "error"
        const val MAX_TRACKER_URL_LENGTH = 10 * 1024
    }
}
