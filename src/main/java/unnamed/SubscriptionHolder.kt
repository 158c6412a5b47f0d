package unnamed

/**
 * The subscription holder that TrialToggleViewFactory keeps a reference to (the lost class,
 * written from that field; nothing is called on it there).
 */
class SubscriptionHolder {
    // The three keys that ConstantsKt's getters read (lost; each holds a key named for itself).
    companion object {
        const val primaryKey: String = "primary_key"
        const val secondaryKey: String = "secondary_key"
        const val tertiaryKey: String = "tertiary_key"
    }
}
