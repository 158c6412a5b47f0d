package bannerads

import android.app.Activity
import android.content.Context

/** A network's banner unit (lost name, written from the AppLovin banner configuration): its view and height. */
interface BannerAdConfiguration {
    fun createBannerAdView(activity: Activity, context: Context, containerWidth: Int): BannerAdView

    /** The height in pixels that the banner takes at the container's width. */
    fun getAdHeight(context: Context, containerWidth: Int): Int
}
