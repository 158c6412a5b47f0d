package unnamed

/**
 * One run of the app: counts the runs in the store and notes when this one started.
 */
class AnalyticsSession(store: KeyValueStore, clock: () -> Long) {
    val number: Int = store.getInt(KEY_NUMBER, 0) + 1
    val startTime: Long = clock()

    init {
        store.setInt(KEY_NUMBER, number)
    }

    private companion object {
        const val KEY_NUMBER = "analytics_session_number"
    }
}
