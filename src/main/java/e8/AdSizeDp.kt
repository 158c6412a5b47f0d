package e8

/**
 * An ad's size in dp (lost name, written from the banner configurations): built width first, then
 * height; [a] is the height and [b] the width, as AmazonBannerAdUnitConfiguration and
 * AdMobBannerAdUnitConfiguration.createSmartSize read them.
 */
class AdSizeDp(width: Float, height: Float) {
    @JvmField val a: Float = height
    @JvmField val b: Float = width

    constructor(width: Int, height: Int) : this(width.toFloat(), height.toFloat())

    /** The largest size of the given width/height ratio that fits in this one. */
    fun d(aspectRatio: Float): AdSizeDp {
        val width = minOf(b, a * aspectRatio)
        return AdSizeDp(width, width / aspectRatio)
    }
}
