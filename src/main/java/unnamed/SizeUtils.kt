package unnamed

import android.util.DisplayMetrics

/** Pixel to dp conversion (lost name, written from BannerAdSpec). */
object CommonUtils {
    @JvmStatic
    fun pxToDp(px: Int, displayMetrics: DisplayMetrics): Float = px / displayMetrics.density
}

/** Rounding to a whole number (lost name, written from BannerAdSpec). */
object NumberUtils {
    @JvmStatic
    fun round(value: Float): Int = Math.round(value)
}

/** Dimension to pixels (lost name, written from BannerAdSpec): StringUtils.toPixels. */
object DimensionUtils {
    @JvmStatic
    fun toPixels(unit: Int, value: Int): Int = StringUtils.toPixels(unit, value.toFloat())
}
