package io.cloudx.sdk

/**
 * A failure reported by the CloudX SDK: its [code], an optional message and the exception
 * that caused it, if any.
 */
data class CloudXError(
    val code: CloudXErrorCode,
    val message: String? = null,
    val cause: Throwable? = null,
) {
    /** "CODE" or "CODE: message". */
    val formattedMessage: String
        get() = if (message.isNullOrBlank()) code.name else "${code.name}: $message"
}
