/*
 * Reads the debug consent geography name from the key-value store and maps it to its enum entry,
 * falling back to DISABLED for unknown names.
 */
package unnamed

object DebugConsentGeography {

    fun getGeography(): ConsentGeography {
        val geo = DefaultKeyValueStore()
            .getString("DEBUG_CONSENT_GEOGRAPHY", ConsentGeography.DISABLED.name)

        return ConsentGeography.entries.find { it.name == geo } ?: ConsentGeography.DISABLED
    }
}
