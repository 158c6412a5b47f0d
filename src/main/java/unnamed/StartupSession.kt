package unnamed

/** The AppsFlyer start that AppsFlyerStartupCallback reports on; its result goes into the events. */
interface StartupSession {
    val result: Any?
}

/** The AppsFlyer start began. */
class StartedEvent

/** The AppsFlyer start failed with [status]. */
class FailedEvent(@JvmField val status: Int)
