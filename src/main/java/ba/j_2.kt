package ba

import ki.TrackingSettings

/**
 * Analytics settings built from the tracking settings.
 */
class j_2(val trackingSettings: TrackingSettings)
