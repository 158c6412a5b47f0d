package unnamed

/**
 * Holds the logger installed at application start; events go to it.
 */
object AnalyticsHub {
    /** Fails until initialize has run. */
    @JvmStatic
    lateinit var instance: AnalyticsLogger
        private set

    @JvmStatic
    fun initialize(logger: AnalyticsLogger) {
        instance = logger
    }

    fun logEvent(event: AnalyticsEvent2) {
        instance.logEvent(event)
    }
}
