package unnamed

/**
 * State of the app-open ads test; started is set once the test task has run.
 */
object AppOpenAdsTestHelper {
    @JvmField
    var started: Boolean = false
}
