package e8

/**
 * An ad's size in dp (lost name, written from the banner configurations): built width first, then
 * height, as AmazonBannerAdUnitConfiguration and AdMobBannerAdUnitConfiguration.createSmartSize
 * read them.
 */
class AdSizeDp(width: Float, height: Float) {
    @JvmField val height: Float = height
    @JvmField val width: Float = width

    constructor(width: Int, height: Int) : this(width.toFloat(), height.toFloat())

    /** The largest size of the given width/height ratio that fits in this one. */
    fun fitAspectRatio(aspectRatio: Float): AdSizeDp {
        val width = minOf(this.width, height * aspectRatio)
        return AdSizeDp(width, width / aspectRatio)
    }
}
