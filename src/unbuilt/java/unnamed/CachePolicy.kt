/*
 * Decides how to answer an HTTP request given a cached response: go to the network only, serve the
 * cache only, or send a conditional request and keep the cached copy. The result encodes this in
 * which field is null. A null networkRequest means serve cacheResponse, a null cacheResponse means
 * ignore the cache, and both set means validate. Builder's init scans the cached headers once into
 * fields, and compute reads them through computeFreshnessLifetime and cacheResponseAge. The
 * companion holds header helpers, including combineHeaders for merging a validation response's
 * headers with the cached ones.
 */
package unnamed

import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/** Given a request and cached response, this figures out whether to use the network, the cache, or both.  */
class CachePolicy private constructor(val networkRequest: NetworkRequest?, val cacheResponse: CacheResponse?) {
    class Builder(
        val networkRequest: NetworkRequest,
        private val cacheResponse: CacheResponse?,
    ) {
        /**
         * Set from the cached response in init; they stay 0 and null when there is none.
         */
        private var sentRequestMillis: Long = 0
        private var receivedResponseMillis: Long = 0
        private var servedDate: Date? = null
        private var servedDateString: String? = null
        private var lastModifiedDate: Date? = null
        private var lastModifiedString: String? = null
        private var expiresDate: Date? = null
        private var etag: String? = null
        /**
         * -1 means no usable Age header; parsed values are clamped to 0..Int.MAX_VALUE.
         */
        private var ageSeconds: Int = -1

        init {
            if (cacheResponse != null) {
                this.sentRequestMillis = cacheResponse.sentRequestAtMillis
                this.receivedResponseMillis = cacheResponse.receivedResponseAtMillis
                val headers = cacheResponse.responseHeaders
                var i = 0
                val size = headers.size()
                while (i < size) {
                    val fieldName = headers.name(i)
                    // Names match case-insensitively; the string fields take the value at the
                    // current index, so a repeated header's last occurrence wins for them.
                    if ("Date".equals(fieldName, ignoreCase = true)) {
                        servedDate = headers["Date"]?.let { HttpDate.parse(it) }
                        servedDateString = headers.value(i)
                    } else if ("Expires".equals(fieldName, ignoreCase = true)) {
                        expiresDate = headers["Expires"]?.let { HttpDate.parse(it) }
                    } else if ("Last-Modified".equals(fieldName, ignoreCase = true)) {
                        lastModifiedDate = headers["Last-Modified"]?.let { HttpDate.parse(it) }
                        lastModifiedString = headers.value(i)
                    } else if ("ETag".equals(fieldName, ignoreCase = true)) {
                        etag = headers.value(i)
                    } else if ("Age".equals(fieldName, ignoreCase = true)) {
                        // E.g. "120" gives 120, "-5" gives 0, a number beyond Int range gives
                        // Int.MAX_VALUE, and text that isn't a number leaves -1.
                        ageSeconds = headers.value(i).toLongOrNull()?.let {
                            if (it > Int.MAX_VALUE) Int.MAX_VALUE else if (it < 0) 0 else it.toInt()
                        } ?: -1
                    }
                    i++
                }
            }
        }

        /**
         * Returns a strategy to satisfy `request` using `cacheResponse`.
         */
        fun compute(): CachePolicy {
            // No cached response.
            val cacheResponse = this.cacheResponse ?: return CachePolicy(networkRequest, null)

            // Drop the cached response if it's missing a required handshake.
            if (networkRequest.url.isHttps && !cacheResponse.isTls) {
                return CachePolicy(networkRequest, null)
            }

            // If this response shouldn't have been stored, it should never be used as a response source.
            if (!isCacheable(cacheResponse, networkRequest)) {
                return CachePolicy(networkRequest, null)
            }

            // A request that forbids cached answers, or already carries its own validator, goes to
            // the network unchanged with the cache dropped.
            val requestCaching = networkRequest.cacheControl()
            if (requestCaching.noCache ||
                networkRequest.headers["If-Modified-Since"] != null ||
                networkRequest.headers["If-None-Match"] != null
            ) {
                return CachePolicy(networkRequest, null)
            }

            val responseCaching = cacheResponse.cacheControl
            // Worked through: with max-age=60 the response is fresh for 60000 ms; an age of 12500
            // ms with no min-fresh or max-stale gives 12500 < 60000, so the cache alone is used.
            val ageMillis = cacheResponseAge()
            var freshMillis = computeFreshnessLifetime()

            if (requestCaching.maxAgeSeconds != -1) {
                // The request's max-age can only shorten the response's lifetime, never extend it.
                freshMillis = min(freshMillis, TimeUnit.SECONDS.toMillis(requestCaching.maxAgeSeconds.toLong()))
            }

            var minFreshMillis: Long = 0
            if (requestCaching.minFreshSeconds != -1) {
                minFreshMillis = TimeUnit.SECONDS.toMillis(requestCaching.minFreshSeconds.toLong())
            }

            var maxStaleMillis: Long = 0
            // must-revalidate on the response cancels the request's max-stale allowance.
            if (!responseCaching.mustRevalidate && requestCaching.maxStaleSeconds != -1) {
                maxStaleMillis = TimeUnit.SECONDS.toMillis(requestCaching.maxStaleSeconds.toLong())
            }

            // Strict less-than: an age exactly equal to the allowed lifetime counts as stale. A
            // response no-cache always forces validation.
            if (!responseCaching.noCache && ageMillis + minFreshMillis < freshMillis + maxStaleMillis) {
                return CachePolicy(null, cacheResponse)
            }

            // The cached response is stale: ask the server to validate it.
            val builder = NetworkRequest.Builder(networkRequest)
            val conditionName: String?
            val conditionValue: String?
            when {
                // Validator priority is ETag first, then Last-Modified, then the served Date; with
                // none there is nothing to condition on, so a plain network request is made.
                etag != null -> { conditionName = "If-None-Match"; conditionValue = etag }
                lastModifiedDate != null -> { conditionName = "If-Modified-Since"; conditionValue = lastModifiedString }
                servedDate != null -> { conditionName = "If-Modified-Since"; conditionValue = servedDateString }
                else -> return CachePolicy(networkRequest, null)
            }
            // The value was recorded in init together with the field the chosen branch tested.
            builder.header(conditionName, conditionValue!!)
            val conditionalRequestHeaders = builder.build()
            // Both fields set: send this conditional request and keep cacheResponse to use if the
            // server confirms it.
            return CachePolicy(conditionalRequestHeaders, cacheResponse)
        }

        /**
         * Returns the number of milliseconds that the response was fresh for, starting from the served
         * date.
         */
        private fun computeFreshnessLifetime(): Long {
            // Only called from compute after cacheResponse has been checked non-null.
            val responseCaching = cacheResponse!!.cacheControl
            if (responseCaching.maxAgeSeconds != -1) {
                return TimeUnit.SECONDS.toMillis(responseCaching.maxAgeSeconds.toLong())
            }

            if (expiresDate != null) {
                // Expires is measured from the Date header, or from receipt time when Date is
                // missing; e.g. Date 10:00:00 and Expires 10:00:30 give 30000 ms, and an Expires
                // in the past gives 0.
                val servedMillis = if (servedDate != null) servedDate!!.time else receivedResponseMillis
                val delta = expiresDate!!.time - servedMillis
                return if (delta > 0) delta else 0
            }

            if (lastModifiedDate != null && networkRequest.url.query == null) {
                // Without an explicit expiration, the max age defaults to 10% of the document's age at
                // the time it was served. This default isn't used for URIs containing a query.
                val servedMillis = if (servedDate != null) servedDate!!.time else sentRequestMillis
                val delta = servedMillis - lastModifiedDate!!.time
                // E.g. served 10 days after Last-Modified gives a lifetime of 1 day.
                return if (delta > 0) delta / 10 else 0
            }

            return 0
        }

        /**
         * Returns the current age of the response, in milliseconds.
         */
        private fun cacheResponseAge(): Long {
            // Age sums three parts: the larger of the Date-to-receipt gap and the Age header, the
            // request round trip, and the time since receipt. E.g. sent 2500, received 3000, Date
            // 1000, Age 5 s, now 10000: max(2000, 5000) + 500 + 7000 = 12500 ms.
            val apparentReceivedAge = if (servedDate != null) {
                max(0L, receivedResponseMillis - servedDate!!.time)
            } else {
                0L
            }
            val receivedAge = if (ageSeconds != -1) {
                max(apparentReceivedAge, TimeUnit.SECONDS.toMillis(ageSeconds.toLong()))
            } else {
                apparentReceivedAge
            }
            val responseDuration = receivedResponseMillis - sentRequestMillis
            // Reads the clock on each call, so the same cached response ages between computations.
            val residentDuration = ClockProvider.currentTimeMillis() - receivedResponseMillis
            return receivedAge + responseDuration + residentDuration
        }
    }
    companion object {
        /** Returns true if `response` can be stored to later serve another request.  */
        fun isCacheable(response: CacheResponse, request: NetworkRequest): Boolean {
            // A 'no-store' directive from request or response, or a 'Vary: *' header, prevents caching.
            return !request.cacheControl().noStore &&
                !response.cacheControl.noStore &&
                response.responseHeaders["Vary"] != "*"
        }

        /**
         * Combines the cached headers with the ones of a validating network response. Warnings 1xx
         * are dropped, content headers are taken from the cache, and end-to-end headers present in
         * the network response replace the cached ones.
         */
        fun combineHeaders(cachedHeaders: ImageOptions, networkHeaders: ImageOptions): ImageOptions {
            val result = ImageOptions.Builder()

            run {
                var i = 0
                val size = cachedHeaders.size()
                while (i < size) {
                    val fieldName = cachedHeaders.name(i)
                    val value = cachedHeaders.value(i)
                    // Only Warning values starting with 1 are dropped; other warnings go through
                    // the same keep test below.
                    if ("Warning".equals(fieldName, ignoreCase = true) && value.startsWith("1")) {
                        i++
                        continue  // Drop 1xx warnings.
                    }
                    // A cached header is kept if it is a content header, a hop-by-hop header, or
                    // one the network response lacks; otherwise the network copy added in the
                    // second loop replaces it.
                    if ("Content-Length".equals(fieldName, ignoreCase = true) || "Content-Encoding".equals(
                            fieldName, ignoreCase = true)
                        || "Content-Type".equals(fieldName, ignoreCase = true) || !isEndToEndHeader(fieldName)
                        || networkHeaders.get(fieldName) == null
                    ) {
                        ImageOptions.checkName(fieldName)
                        result.addLenient(fieldName, value)
                    }
                    i++
                }
            }

            var i = 0
            val size = networkHeaders.size()
            while (i < size) {
                val fieldName = networkHeaders.name(i)
                // Content headers come only from the cache, so the network's are skipped here;
                // hop-by-hop network headers are dropped too.
                if ("Content-Length".equals(fieldName, ignoreCase = true) || "Content-Encoding".equals(
                        fieldName, ignoreCase = true)
                    || "Content-Type".equals(fieldName, ignoreCase = true)) {
                    i++
                    continue
                }
                if (isEndToEndHeader(fieldName)) {
                    val value = networkHeaders.value(i)
                    ImageOptions.checkName(fieldName)
                    result.addLenient(fieldName, value)
                }
                i++
            }

            return result.build()
        }

        /**
         * Hop-by-hop names are compared case-insensitively; every other name counts as end-to-end.
         */
        fun isEndToEndHeader(fieldName: String): Boolean {
            return !"Connection".equals(fieldName, ignoreCase = true)
                    && !"Keep-Alive".equals(fieldName, ignoreCase = true)
                    && !"Proxy-Authenticate".equals(fieldName, ignoreCase = true)
                    && !"Proxy-Authorization".equals(fieldName, ignoreCase = true)
                    && !"TE".equals(fieldName, ignoreCase = true)
                    && !"Trailers".equals(fieldName, ignoreCase = true)
                    && !"Transfer-Encoding".equals(fieldName, ignoreCase = true)
                    && !"Upgrade".equals(fieldName, ignoreCase = true)
        }
    }
}
