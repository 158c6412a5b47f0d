package unnamed

/**
 * Size made of a width and a height.
 */
data class Size(
    val width: DimensionSize,
    val height: DimensionSize,
) {
    /**
     * Size is a data class, so this shared value compares equal to any Size with two
     * UnspecifiedDimension values.
     */
    companion object {
        /**
         * Size whose width and height are both unspecified.
         */
        val Unspecified = Size(UnspecifiedDimension, UnspecifiedDimension)
    }
}
