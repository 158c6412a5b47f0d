package abtest

import config.AppSettings

/**
 * Results of the A/B tests this install takes part in, kept in the app settings once the test
 * service reports them. No test service runs in this build, so the stored result stays unset.
 */
object AbTestConfig {
    private const val KEY_SUBSCRIPTION_AVAILABLE = "ab_subscription_available"

    /** Whether the subscription offer is shown; offered unless a test result turned it off. */
    fun isSubscriptionAvailable(): Boolean =
        AppSettings.instance.storage.getBoolean(KEY_SUBSCRIPTION_AVAILABLE, true)

    /** Whether the tutorial's modes page pictures the filters (the test's variant) instead of the negative mode. */
    fun isFiltersVariant(): Boolean =
        AppSettings.instance.storage.getBoolean(KEY_TUTORIAL_FILTERS_VARIANT, false)

    private const val KEY_TUTORIAL_FILTERS_VARIANT = "ab_tutorial_filters_variant"
}
