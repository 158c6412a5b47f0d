/*
 * Implements the public CloudXLogger interface by passing every call to CXLogger under a fixed
 * component tag. When an ad unit id was given, it is added in brackets before the message.
 */
package io.cloudx.sdk.internal

import io.cloudx.sdk.CloudXLogger

internal class ScopedLogger(
    private val component: String,
    private val adUnitId: String? = null,
) : CloudXLogger {

    /**
     * Example: with adUnitId "banner1", "loaded" becomes "[banner1] loaded". With a null adUnitId
     * the message passes through unchanged.
     */
    private fun format(message: String): String =
        if (adUnitId != null) "[$adUnitId] $message" else message

    override fun v(message: String, throwable: Throwable?) {
        CXLogger.v(component, format(message), throwable)
    }

    override fun d(message: String, throwable: Throwable?) {
        CXLogger.d(component, format(message), throwable)
    }

    override fun i(message: String, throwable: Throwable?) {
        CXLogger.i(component, format(message), throwable)
    }

    override fun w(message: String, throwable: Throwable?) {
        CXLogger.w(component, format(message), throwable)
    }

    override fun e(message: String, throwable: Throwable?) {
        CXLogger.e(component, format(message), throwable)
    }
}
