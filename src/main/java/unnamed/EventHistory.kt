package unnamed

/** The events logged in this run, each with the time it was logged, for the debug event log. */
object EventHistory {
    @JvmField
    val events: MutableList<Pair<AnalyticsEvent2, Long>> = ArrayList()

    @JvmStatic
    fun add(event: AnalyticsEvent2) {
        synchronized(events) { events += event to System.currentTimeMillis() }
    }
}
