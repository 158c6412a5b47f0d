package ba

import ki.TrackingSettings

/**
 * Analytics settings built from the tracking settings.
 */
class AnalyticsSettings(val trackingSettings: TrackingSettings)
