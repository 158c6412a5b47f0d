package g8

import ki.TrackingSettings

/**
 * What the app hands the help features: analytics and tracking settings, the promotion carousel
 * and the in-app messages.
 */
class HelpConfig(
    val analytics: ba.AnalyticsSettings,
    val tracking: TrackingSettings,
    val carousel: List<String>,
    val messages: gi.InAppMessageSettings,
)
