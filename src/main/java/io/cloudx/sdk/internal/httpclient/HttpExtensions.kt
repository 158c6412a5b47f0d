/*
 * Turns CloudX HTTP calls into CXResult values. executeRequest runs on the IO context through
 * executeWithRetry, reads the whole body as a string, then maps the status code either to a caller
 * callback or to a CloudXErrorCode failure. The two overloads differ only in how a 204 is handled,
 * and toResult applies the same mapping to a Response the caller already holds. Thrown exceptions
 * become failures, except cancellation, which is rethrown. The header constants and builder
 * extensions tag outgoing requests.
 */
package io.cloudx.sdk.internal.httpclient

import io.cloudx.sdk.CloudXErrorCode
import io.cloudx.sdk.internal.util.CXResult
import io.cloudx.sdk.internal.util.toFailure
import io.cloudx.sdk.internal.util.toSuccess
import io.cloudx.sdk.internal.util.withIOContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException

const val HEADER_PAYLOAD_VERSION = "X-CloudX-Payload-Version"

const val PAYLOAD_VERSION_V3 = "3"

val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

/**
 * Picks the failure from the X-CloudX-Status header, so an absent or unrecognised value falls
 * through to NO_FILL; its shape fits the onNoContent parameter.
 */
fun standardCloudXNoContentHandler(): (Response, String) -> CXResult<Nothing> = { response, _ ->
    when (response.headers["X-CloudX-Status"]) {
        "SDK_DISABLED" -> CloudXErrorCode.SDK_DISABLED.toFailure()
        "ADS_DISABLED" -> CloudXErrorCode.ADS_DISABLED.toFailure()
        else -> CloudXErrorCode.NO_FILL.toFailure()
    }
}

@Suppress("UNCHECKED_CAST")
internal suspend inline fun <reified T> executeRequest(
    client: OkHttpClient,
    request: Request,
    retry: RetryStrategy = RetryStrategy.None,
    timeoutMs: Long? = null,
    crossinline onOk: suspend (Response, String) -> CXResult<T>,
): CXResult<T> = withIOContext {
    try {
        // use closes the response once the body is read and mapped, even when onOk throws.
        executeWithRetry(client, request, retry, timeoutMs).use { response ->
            val responseBody = response.body?.string().orEmpty()
            when (response.code) {
                200 -> onOk(response, responseBody)
                // A 204 never reaches onOk and yields a Unit success cast to CXResult<T>.
                204 -> Unit.toSuccess() as CXResult<T>
                // when takes the first match, so 429 gives NETWORK_TOO_MANY_REQUESTS rather than
                // the 400..499 client error; other codes such as 302 land in NETWORK_ERROR.
                429 -> CloudXErrorCode.NETWORK_TOO_MANY_REQUESTS.toFailure()
                in 400..499 -> CloudXErrorCode.NETWORK_CLIENT_ERROR.toFailure("HTTP ${response.code}: $responseBody")
                in 500..599 -> CloudXErrorCode.NETWORK_SERVER_ERROR.toFailure("HTTP ${response.code}: $responseBody")
                else -> CloudXErrorCode.NETWORK_ERROR.toFailure("HTTP ${response.code}: $responseBody")
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of becoming a failure; this catch
        // must stay ahead of the Exception catch.
        throw e
    } catch (e: InterruptedIOException) {
        // InterruptedIOException is a subclass of IOException, so it is caught first to report a
        // timeout rather than a generic network error.
        CloudXErrorCode.NETWORK_TIMEOUT.toFailure(e.message, cause = e)
    } catch (e: IOException) {
        CloudXErrorCode.NETWORK_ERROR.toFailure(e.message, cause = e)
    } catch (e: Exception) {
        // Any other exception, including one thrown inside onOk, becomes INTERNAL_ERROR carrying
        // the original as its cause.
        CloudXErrorCode.INTERNAL_ERROR.toFailure(e.message, cause = e)
    }
}

internal suspend inline fun <reified T> executeRequest(
    client: OkHttpClient,
    request: Request,
    retry: RetryStrategy = RetryStrategy.None,
    timeoutMs: Long? = null,
    crossinline onOk: suspend (Response, String) -> CXResult<T>,
    crossinline onNoContent: suspend (Response, String) -> CXResult<T>,
): CXResult<T> = withIOContext {
    try {
        executeWithRetry(client, request, retry, timeoutMs).use { response ->
            val responseBody = response.body?.string().orEmpty()
            when (response.code) {
                200 -> onOk(response, responseBody)
                // Same mapping as above, except the caller decides what a 204 means, for example
                // with standardCloudXNoContentHandler.
                204 -> onNoContent(response, responseBody)
                429 -> CloudXErrorCode.NETWORK_TOO_MANY_REQUESTS.toFailure()
                in 400..499 -> CloudXErrorCode.NETWORK_CLIENT_ERROR.toFailure("HTTP ${response.code}: $responseBody")
                in 500..599 -> CloudXErrorCode.NETWORK_SERVER_ERROR.toFailure("HTTP ${response.code}: $responseBody")
                else -> CloudXErrorCode.NETWORK_ERROR.toFailure("HTTP ${response.code}: $responseBody")
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: InterruptedIOException) {
        CloudXErrorCode.NETWORK_TIMEOUT.toFailure(e.message, cause = e)
    } catch (e: IOException) {
        CloudXErrorCode.NETWORK_ERROR.toFailure(e.message, cause = e)
    } catch (e: Exception) {
        CloudXErrorCode.INTERNAL_ERROR.toFailure(e.message, cause = e)
    }
}

suspend inline fun <reified T> Response.toResult(
    crossinline onOk: suspend (Response, String) -> CXResult<T>,
    crossinline onNoContent: suspend (Response, String) -> CXResult<T>,
): CXResult<T> {
    // Unlike executeRequest, this neither switches context nor catches exceptions, so an
    // IOException while reading the body reaches the caller.
    val responseBody = this.body?.string().orEmpty()
    return when (this.code) {
        200 -> onOk(this, responseBody)
        204 -> onNoContent(this, responseBody)
        429 -> CloudXErrorCode.NETWORK_TOO_MANY_REQUESTS.toFailure()
        in 400..499 -> CloudXErrorCode.NETWORK_CLIENT_ERROR.toFailure("HTTP ${this.code}: $responseBody")
        in 500..599 -> CloudXErrorCode.NETWORK_SERVER_ERROR.toFailure("HTTP ${this.code}: $responseBody")
        else -> CloudXErrorCode.NETWORK_ERROR.toFailure("HTTP ${this.code}: $responseBody")
    }
}

/**
 * header replaces any Authorization value already set on the builder, so a repeated call keeps
 * only the last key.
 */
fun Request.Builder.withBearerAuth(appKey: String): Request.Builder = header("Authorization", "Bearer $appKey")

fun Request.Builder.withPayloadVersionV3(): Request.Builder = header(HEADER_PAYLOAD_VERSION, PAYLOAD_VERSION_V3)
