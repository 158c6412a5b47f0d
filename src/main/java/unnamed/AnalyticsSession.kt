package unnamed

/**
 * One run of the app: counts the runs in the store and notes when this one started.
 */
class AnalyticsSession(override val store: KeyValueStore, clock: () -> Long) : AppInfoProvider {
    var number: Int = store.getInt(KEY_NUMBER, 0) + 1
        private set
    val startTime: Long = clock()
    override val optOutSetting = OptOutSetting("application.exceptionRecorded")

    init {
        store.setInt(KEY_NUMBER, number)
        if (number == 1) store.setLong("application.firstLaunchTime", startTime)
    }

    override fun launchCount(): Int = number

    /** Stores [count] as this run's number (the debug menu's session count). */
    fun saveSessionCount(count: Int) {
        number = count
        store.setInt(KEY_NUMBER, count)
    }

    private companion object {
        const val KEY_NUMBER = "analytics_session_number"
    }
}
