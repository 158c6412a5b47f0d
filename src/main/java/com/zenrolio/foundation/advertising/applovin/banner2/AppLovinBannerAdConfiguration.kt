/*
 * Supplies the banner2 framework with AppLovin banner views and a fixed ad height.
 */
package com.zenrolio.foundation.advertising.applovin.banner2

import android.app.Activity
import android.content.Context
import bannerads.BannerAdConfiguration
import bannerads.BannerAdView
import android.content.res.Resources
import android.util.TypedValue

internal class AppLovinBannerAdConfiguration(
    private val adUnitId: String
) : BannerAdConfiguration {

    override fun createBannerAdView(
        activity: Activity,
        context: Context,
        containerWidth: Int
    ): BannerAdView {
        // The activity and containerWidth are not used, and each call creates a new view.
        return AppLovinBannerAdView(context, adUnitId)
    }

    override fun getAdHeight(context: Context, containerWidth: Int): Int {
        // 50 dp is converted with the system display metrics rather than the passed context. For
        // example, density 2.0 gives 100 px, and toInt truncates any fraction.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics).toInt()
    }
}
