package unnamed

/**
 * Whether the rating prompt shows now; attempt is the 1-based retry attempt that made it due, or -1.
 */
class RatingResult(val shouldShow: Boolean, val attempt: Int)
