package unnamed

/**
 * Lost type of Size's width and height (Coil 2's dimension, which Coil 1.4 lacks); Size only
 * names it, ImageUtils reads the pixels of a [Pixels] one.
 */
interface DimensionSize {
    class Pixels(val pixels: Int) : DimensionSize
}

/**
 * The dimension Size.Unspecified holds on both sides.
 */
object UnspecifiedDimension : DimensionSize
