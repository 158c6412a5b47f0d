package unnamed

/**
 * One run of the app: counts the runs in the store and notes when this one started.
 */
class AnalyticsSession(override val store: KeyValueStore, clock: () -> Long) : AppInfoProvider {
    val number: Int = store.getInt(KEY_NUMBER, 0) + 1
    val startTime: Long = clock()
    override val optOutSetting = OptOutSetting("application.exceptionRecorded")

    init {
        store.setInt(KEY_NUMBER, number)
        if (number == 1) store.setLong("application.firstLaunchTime", startTime)
    }

    override fun launchCount(): Int = number

    private companion object {
        const val KEY_NUMBER = "analytics_session_number"
    }
}
