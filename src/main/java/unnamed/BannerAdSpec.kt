/*
 * Describes a banner ad by id and ad unit id, and builds an anchored adaptive banner sized for a
 * given pixel width. Both methods turn the width into rounded dp using the system display metrics,
 * then ask AdSize for the current orientation's anchored adaptive size. Because of this, the
 * created view and the reported height agree for the same width.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import com.google.android.gms.ads.AdSize
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class BannerAdSpec(
    override val id: String,
    val adUnitId: String,
    override val adRefreshIntervalSeconds: Long = 30L,
) : BannerAdConfig {

    override fun createBannerAdView(activity: Activity, context: Context, width: Int): BannerAdView {
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context,
            NumberUtils.round(CommonUtils.pxToDp(width, Resources.getSystem().displayMetrics))
        )
        // The refresh interval, 30 seconds unless given, is turned into a Duration for the Google
        // banner view.
        return GoogleBannerAdView(
            context,
            id,
            adUnitId,
            adSize,
            adRefreshIntervalSeconds.toDuration(DurationUnit.SECONDS)
        )
    }

    override fun getAdHeight(context: Context, width: Int): Int {
        // Works out the same adaptive size as createBannerAdView instead of reading it from a
        // view, so it can be called before any view exists.
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context,
            NumberUtils.round(CommonUtils.pxToDp(width, Resources.getSystem().displayMetrics))
        )
        // Never smaller than 50 dp, converted to pixels
        return DimensionUtils.toPixels(1, maxOf(50, adSize.height))
    }

    companion object
}
