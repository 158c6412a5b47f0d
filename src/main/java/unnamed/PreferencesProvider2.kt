package unnamed

/**
 * Settings that can turn the rating prompt off.
 */
interface PreferencesProvider2 {
    val isRatingDisabled: Boolean
}
