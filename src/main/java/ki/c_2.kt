package ki

/**
 * Tracking settings of the help features: whether usage may be tracked.
 */
class c_2(val trackingEnabled: Boolean = true)
