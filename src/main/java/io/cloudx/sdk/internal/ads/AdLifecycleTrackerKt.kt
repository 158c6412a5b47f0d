@file:JvmName("AdLifecycleTrackerKt")

package io.cloudx.sdk.internal.ads

import android.os.Bundle
import io.cloudx.sdk.CloudXLogger

/** Convert a PrecisionInt (1=estimated, 2=publisher_defined, 3=exact) to PrecisionType token. */
internal fun Bundle.toPrecisionToken(): String = when (getInt("precisionType", 0)) {
    // A missing key defaults to 0, and 0 or any unlisted value maps to "undefined".
    1 -> "estimated"
    2 -> "publisher_defined"
    3 -> "exact"
    else -> "undefined"
}

/**
 * Fallback creativeId extraction from the Bundle.
 * Backend-provided creativeId takes precedence in callers.
 */
internal fun Bundle.tryExtractCreativeId(): String? {
    // The snake_case key wins when both are present; blank values are skipped.
    getString("creative_id")?.takeIf { it.isNotBlank() }?.let { return it }
    getString("creativeId")?.takeIf { it.isNotBlank() }?.let { return it }
    return null
}

/** Extract realized revenue in USD (micros / 1M) from the ILRD Bundle. */
internal fun Bundle.tryExtractIlrdRevenueUsd(logger: CloudXLogger): Double? {
    if (!containsKey("valueMicros")) return null
    // For example, 1_500_000 micros gives 1.5. A non-USD currency only logs a warning, and the
    // value is still returned unconverted.
    val valueMicros = getLong("valueMicros")
    val currency = getString("currencyCode")
    if (!currency.isNullOrBlank() && currency != "USD") {
        logger.w("ILRD currency $currency != USD; using raw micros without conversion")
    }
    return valueMicros / 1_000_000.0
}
