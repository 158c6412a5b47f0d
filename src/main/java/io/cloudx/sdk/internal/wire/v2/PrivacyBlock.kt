package io.cloudx.sdk.internal.wire.v2

import org.json.JSONArray
import org.json.JSONObject

/**
 * Privacy/compliance data block.
 *
 * Contains device identifiers and user consent signals (GDPR, CCPA, TCF, GPP).
 */
internal data class PrivacyBlock(
    /** Advertising ID (IFA) */
    val deviceIFA: String? = null,
    /** Identifier for Vendor */
    val deviceIFV: String? = null,
    /** Android ID */
    val androidId: String? = null,
    /** Per-install identifier */
    val installId: String? = null,
    /** Do-Not-Track flag */
    val deviceDNT: Boolean? = null,
    /** Limit Ad Tracking flag */
    val deviceLMT: Boolean? = null,
    /** Whether GDPR applies */
    val gdprApplies: Boolean? = null,
    /** TCF consent string */
    val tcString: String? = null,
    /** US Privacy string */
    val usPrivacy: String? = null,
    /** GPP string */
    val gpp: String? = null,
    /** GPP Section IDs covered by the gpp string */
    val gppSid: List<Int>? = null,
) {
    /**
     * Null fields are omitted. Blank strings and an empty gppSid are omitted too. Booleans are
     * written even when false. E.g. tcString=" ", deviceDNT=false gives {"deviceDNT":false}.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        deviceIFA?.takeIf(String::isNotBlank)?.let { put(K_DEVICE_IFA, it) }
        deviceIFV?.takeIf(String::isNotBlank)?.let { put(K_DEVICE_IFV, it) }
        androidId?.takeIf(String::isNotBlank)?.let { put(K_ANDROID_ID, it) }
        installId?.takeIf(String::isNotBlank)?.let { put(K_INSTALL_ID, it) }
        deviceDNT?.let { put(K_DEVICE_DNT, it) }
        deviceLMT?.let { put(K_DEVICE_LMT, it) }
        gdprApplies?.let { put(K_GDPR_APPLIES, it) }
        tcString?.takeIf(String::isNotBlank)?.let { put(K_TC_STRING, it) }
        usPrivacy?.takeIf(String::isNotBlank)?.let { put(K_US_PRIVACY, it) }
        gpp?.takeIf(String::isNotBlank)?.let { put(K_GPP, it) }
        // gppSid [2, 7] becomes "gppSid":[2,7], keeping list order and duplicates.
        gppSid?.takeIf { it.isNotEmpty() }?.let { sids ->
            put(K_GPP_SID, JSONArray().apply { sids.forEach { put(it) } })
        }
    }

    fun toJsonString(): String = toJson().toString()

    /**
     * These are the wire field names; renaming one changes the emitted payload.
     */
    private companion object {
        const val K_DEVICE_IFA = "deviceIFA"
        const val K_DEVICE_IFV = "deviceIFV"
        const val K_ANDROID_ID = "androidId"
        const val K_INSTALL_ID = "installId"
        const val K_DEVICE_DNT = "deviceDNT"
        const val K_DEVICE_LMT = "deviceLMT"
        const val K_GDPR_APPLIES = "gdprApplies"
        const val K_TC_STRING = "tcString"
        const val K_US_PRIVACY = "usPrivacy"
        const val K_GPP = "gpp"
        const val K_GPP_SID = "gppSid"
    }
}
