package ki

/**
 * Tracking settings of the help features; the app passes them on as they are.
 */
class TrackingSettings
