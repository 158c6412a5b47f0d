package unnamed

/**
 * Lost type of Size's width and height (Coil 2's dimension, which Coil 1.4 lacks); Size only
 * names it.
 */
interface DimensionSize

/**
 * The dimension Size.Unspecified holds on both sides.
 */
object UnspecifiedDimension : DimensionSize
