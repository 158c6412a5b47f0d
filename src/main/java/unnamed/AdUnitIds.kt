package unnamed

object AdUnitIds {
    // The ad unit ids in use, as the debug menu lists them; MagnifierApplication sets them where it starts the ads (no mixed native unit is in the build).
    @JvmField var nativeImageId: String? = null
    @JvmField var nativeMixedId: String? = null
    @JvmField var interstitialId: String? = null
    @JvmField var postitialId: String? = null
    @JvmField var appOpenId: String? = null
    // The gallery's two units, as AdUnitIdUpdater copies them.
    @JvmField var primary: String? = null
    @JvmField var secondary: String? = null

    /**
     * Puts a duration into a coarse range for analytics, for example 850 ms gives "0-1s" and
     * 3200 ms gives "2-5s".
     */
    @JvmStatic
    fun formatTimeRange(millis: Long): String = when {
        millis < 1_000 -> "0-1s"
        millis < 2_000 -> "1-2s"
        millis < 5_000 -> "2-5s"
        millis < 10_000 -> "5-10s"
        else -> "10s+"
    }
}
