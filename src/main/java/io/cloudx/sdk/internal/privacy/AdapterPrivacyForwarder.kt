package io.cloudx.sdk.internal.privacy

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker

/**
 * Written from its callers (InitializationService, CXSdk): watches the consent platform's privacy
 * keys (IABTCF_, IABUSPrivacy_, IABGPP_ in the default preferences) and pushes the current values
 * on to the ad network adapters. No adapter in this build takes privacy values, so a push only
 * reads and logs them.
 */
internal class AdapterPrivacyForwarder(
    private val context: Context,
    @Suppress("unused") private val tracker: MetricsTelemetryTracker,
    private val privacyService: PrivacyService = PrivacyService(context),
) {
    private val logger = CXLogger.forComponent("AdapterPrivacyForwarder")

    @Suppress("DEPRECATION")
    private val prefs: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key != null && PRIVACY_KEY_PREFIXES.any { key.startsWith(it) }) pushToAdapters()
    }

    fun startListening() = prefs.registerOnSharedPreferenceChangeListener(listener)

    fun stopListening() = prefs.unregisterOnSharedPreferenceChangeListener(listener)

    fun pushToAdapters() {
        logger.d(
            "Privacy: gdprApplies=${privacyService.gdprApplies()}, tcString=${privacyService.tcString() != null}, " +
                "usPrivacy=${privacyService.resolveUsPrivacyString()}, gpp=${privacyService.gppString() != null}; no adapter takes it"
        )
    }

    companion object {
        private val PRIVACY_KEY_PREFIXES = listOf("IABTCF_", "IABUSPrivacy_", "IABGPP_")

        /** A lambda over the adapters by network (MultiCaseTask 1): pushes the privacy values on to them (guessed). */
        @JvmStatic
        fun a(adapters: Map<*, *>, forwarder: AdapterPrivacyForwarder) {
            forwarder.logger.d("Privacy push to ${adapters.size} adapter(s)")
            forwarder.pushToAdapters()
        }
    }
}
