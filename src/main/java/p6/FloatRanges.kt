package p6

/** Checks of zoom ranges. */
object FloatRanges {
    /** The three zoom levels must rise: [min] < [mid] < [max]. */
    @JvmStatic
    fun checkZoomLevels(min: Float, mid: Float, max: Float) {
        require(min < mid) { "Minimum zoom $min must be less than the medium zoom $mid" }
        require(mid < max) { "Medium zoom $mid must be less than the maximum zoom $max" }
    }
}
