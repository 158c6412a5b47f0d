/*
 * Holds one set of screen measurements with value semantics. Two instances are equal when all
 * seven properties match, and hashCode folds the same seven with the usual 31 multiplier, so equal
 * instances hash alike. toString lists each property.
 */
package unnamed

/**
 * Computed screen dimensions and scaling factors.
 */
class ScreenMetrics(
    val width: ScreenDimension,
    val height: ScreenDimension,
    val sizeCategory: ScreenSizeCategory,
    val density: ScreenDensity,
    val scalingFactors: ScalingFactors,
    val smallestWidthInDp: Int,
    val aspectRatio: ScreenAspectRatio,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenMetrics) return false

        val le = other
        return width == le.width &&
                height == le.height &&
                sizeCategory == le.sizeCategory &&
                density == le.density &&
                scalingFactors == le.scalingFactors &&
                smallestWidthInDp == le.smallestWidthInDp &&
                aspectRatio == le.aspectRatio
    }

    /**
     * Folds properties in constructor order; smallestWidthInDp is added as its raw Int instead of
     * through hashCode.
     */
    override fun hashCode(): Int =
        ((((((width.hashCode() * 31 +
                height.hashCode()) * 31 +
                sizeCategory.hashCode()) * 31 +
                density.hashCode()) * 31 +
                scalingFactors.hashCode()) * 31 +
                smallestWidthInDp) * 31 +
                aspectRatio.hashCode())

    override fun toString(): String {
        // The aspect ratio is printed from its value property in ScreenAspectRatio(value=...)
        // form; the other properties use their own toString.
        val s = "ScreenAspectRatio(value=" + aspectRatio.value + ")"
        return "ScreenMetrics(width=" +
                width +
                ", height=" + height +
                ", sizeCategory=" + sizeCategory +
                ", density=" + density +
                ", scalingFactors=" + scalingFactors +
                ", smallestWidthInDp=" + smallestWidthInDp +
                ", aspectRatio=" + s + ")"
    }
}
