package unnamed

import kotlin.math.roundToInt

/**
 * Rounds a fractional list position to the nearest index, e.g. 4.7 to 5 and 4.5 to 5.
 */
fun Float.roundToIndex(): Int = roundToInt()
