package unnamed

/**
 * A step of the application start; kind 0 reports that a session has started.
 */
class StartupAction(private val application: BaseApplication, val kind: Int) : Runnable {
    override fun run() {
        val session = application.analyticsSession
        AnalyticsHub.logEvent(
            AnalyticsEvent2("SessionStart", listOf(ResultEntry("session", session.number.toString())))
        )
    }
}
