package io.cloudx.sdk.internal.realizedprice

import android.content.Context
import android.content.SharedPreferences
import io.cloudx.sdk.internal.CXLogger
import java.util.LinkedHashMap

/**
 * [SharedPreferences]-backed [RealizedPriceStore].
 *
 * Stores two keys per ad unit inside a single preferences file:
 * - the bare `adUnitId` holds the CPM as a decimal string;
 * - `"$adUnitId.precision"` holds the precision tag (`"undefined"` when none was recorded).
 *
 * Read faults are contained here: a failing read is treated as a missing value and logged
 * instead of propagating.
 */
internal class SharedPrefsRealizedPriceStore(private val prefs: SharedPreferences) :
    RealizedPriceStore {

    private val logger = CXLogger.forComponent("RealizedPriceStore")

    override fun get(adUnitId: String): RealizedPrice? {
        if (adUnitId.isBlank()) return null
        val cpmString = readString(adUnitId) ?: return null
        val cpm = cpmString.toDoubleOrNull() ?: return null
        // This applies the same guards as store(). A value that is not numeric, not finite or not
        // positive reads as absent rather than as a bad price.
        if (!cpm.isFinite() || cpm <= 0) return null
        val precision = readString(precisionKey(adUnitId))?.takeIf { it.isNotBlank() }
            ?: UNDEFINED
        return RealizedPrice(cpm, precision)
    }

    override fun entries(): Map<String, RealizedPrice> {
        val all = try {
            // If enumerating the file fails, this yields an empty map instead of throwing.
            prefs.all
        } catch (error: Exception) {
            logger.w("Failed to enumerate realized prices", error)
            return emptyMap()
        }
        val result = LinkedHashMap<String, RealizedPrice>()
        for (key in all.keys) {
            // Precision entries share the file with CPM entries and are never ad units themselves.
            // As a result, an ad unit ID that itself ends in ".precision" is never listed.
            if (key.endsWith(PRECISION_SUFFIX)) continue
            val price = get(key) ?: continue
            result[key] = price
        }
        return result
    }

    override fun store(adUnitId: String, cpm: Double, precision: String?) {
        if (adUnitId.isBlank()) return
        if (!cpm.isFinite() || cpm <= 0) return
        // Both keys go through one editor, so they are applied together. apply() updates memory at
        // once and writes to disk asynchronously.
        prefs.edit()
            .putString(adUnitId, cpm.toString())
            .putString(precisionKey(adUnitId), precision?.takeIf { it.isNotBlank() } ?: UNDEFINED)
            .apply()
    }

    private fun precisionKey(adUnitId: String): String = adUnitId + PRECISION_SUFFIX

    /**
     * Reads a string value, treating any storage fault as a missing value. Malformed values are
     * filtered by the caller's parsing guards (a non-numeric entry returns null, a blank precision
     * falls back to `"undefined"`).
     */
    private fun readString(key: String): String? = try {
        prefs.getString(key, null)
    } catch (error: Exception) {
        logger.w("Ignoring unreadable realized-price entry for $key", error)
        null
    }

    companion object {
        private const val PREFS_NAME = "cloudx_gw_realized"
        private const val PRECISION_SUFFIX = ".precision"
        private const val UNDEFINED = "undefined"

        fun from(context: Context): SharedPrefsRealizedPriceStore =
            SharedPrefsRealizedPriceStore(
                context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            )
    }
}
