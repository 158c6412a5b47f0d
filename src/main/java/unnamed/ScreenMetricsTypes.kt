package unnamed

// ScreenMetrics' value types (lost; ScreenMetrics only holds, compares and prints them).

/** A screen width or height. */
class ScreenDimension

/** The screen's size category. */
class ScreenSizeCategory

/** The screen's density. */
class ScreenDensity

/** The screen's scaling factors. */
class ScalingFactors
