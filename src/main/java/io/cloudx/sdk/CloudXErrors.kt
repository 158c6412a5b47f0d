package io.cloudx.sdk

/**
 * Written from the SDK's callers (the first commit calls these and no file declares them):
 * turning codes and exceptions into [CloudXError]s, and the error's one-line message.
 */
fun CloudXErrorCode.toCloudXError(message: String? = null, cause: Throwable? = null): CloudXError =
    CloudXError(this, message, cause)

/** An exception that reaches the SDK's edge becomes an internal error carrying it. */
fun Throwable.toCloudXError(): CloudXError =
    CloudXError(CloudXErrorCode.INTERNAL_ERROR, message ?: this::class.simpleName, this)

/** A 4xx answer other than 429 (which has its own code): sending it again would fail the same way. */
fun CloudXErrorCode.isNonRetryableClientError(): Boolean = this == CloudXErrorCode.NETWORK_CLIENT_ERROR
