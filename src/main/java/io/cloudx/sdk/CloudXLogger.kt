package io.cloudx.sdk

/**
 * A logger of the CloudX SDK, one method per level.
 */
interface CloudXLogger {
    fun v(message: String, throwable: Throwable? = null)
    fun d(message: String, throwable: Throwable? = null)
    fun i(message: String, throwable: Throwable? = null)
    fun w(message: String, throwable: Throwable? = null)
    fun e(message: String, throwable: Throwable? = null)
}
