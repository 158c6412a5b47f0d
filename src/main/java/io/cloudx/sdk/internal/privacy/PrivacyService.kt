package io.cloudx.sdk.internal.privacy

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Written from its callers (createConfigRequest, InitializationService): the user's consent
 * signals as a consent platform leaves them in the app's default SharedPreferences under the
 * IAB keys (TCF v2, US Privacy, GPP). A missing key gives null.
 */
internal class PrivacyService(private val context: Context) {

    @Suppress("DEPRECATION")
    private val prefs: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    /** IABTCF_gdprApplies: 1 applies, 0 does not, absent unknown. */
    fun gdprApplies(): Boolean? = when (readInt("IABTCF_gdprApplies")) {
        1 -> true
        0 -> false
        else -> null
    }

    fun tcString(): String? = readString("IABTCF_TCString")

    fun resolveUsPrivacyString(): String? = readString("IABUSPrivacy_String")

    fun gppString(): String? = readString("IABGPP_HDR_GppString")

    /** IABGPP_GppSID, e.g. "2_7", as [2, 7]. */
    fun gppSid(): List<Int>? = readString("IABGPP_GppSID")
        ?.split('_', ',')
        ?.mapNotNull { it.trim().toIntOrNull() }
        ?.takeIf { it.isNotEmpty() }

    private fun readString(key: String): String? =
        runCatching { prefs.getString(key, null) }.getOrNull()?.takeIf { it.isNotBlank() }

    private fun readInt(key: String): Int? = runCatching {
        if (prefs.contains(key)) prefs.getInt(key, -1) else null
    }.getOrElse { readString(key)?.toIntOrNull() }
}
