package unnamed

/**
 * What the rating prompt reads about the app's runs.
 */
interface AppInfoProvider {
    /** The store that holds the "application.*" keys. */
    val store: KeyValueStore

    /** Set in [store], it keeps the rating prompt away. */
    val optOutSetting: OptOutSetting

    fun launchCount(): Int
}
