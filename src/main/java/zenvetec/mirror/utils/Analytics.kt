/*
 * Builds the legacy camera screen's analytics events through zk.Analytics.createEvent, picking
 * each action name from a flag, and logs a given event through zk.Analytics.logEvent.
 */
package zenvetec.mirror.utils

import unnamed.AnalyticsEvent2

/** The legacy camera screen's analytics events (through zk.Analytics). */
object Analytics {
    @JvmStatic
    fun logEvent(event: AnalyticsEvent2) = zk.Analytics.logEvent(event)

    @JvmStatic
    fun zoomEvent(zoom: Int, hardware: Boolean) =
        zk.Analytics.createEvent("Main", if (hardware) "HardwareZoom" else "SoftwareZoom", "ZoomLevel" to zoom)

    @JvmStatic
    fun flashlightEvent(on: Boolean) = zk.Analytics.createEvent("Main", if (on) "LightOn" else "LightOff")

    @JvmStatic
    fun rotateEvent() = zk.Analytics.createEvent("Freeze", "Rotate")
}

object AnalyticsEvents {
    @JvmStatic
    fun negativeModeEvent(on: Boolean) = zk.Analytics.createEvent("Main", if (on) "NegativeOn" else "NegativeOff")
}
