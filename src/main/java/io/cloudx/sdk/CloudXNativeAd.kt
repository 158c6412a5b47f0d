package io.cloudx.sdk

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/*
 * Written from their callers (no first-commit file declares them; CloudXRendererNativeAd
 * implements and binds them): the public native ad, its image and the publisher's container view.
 */

/** A loaded native ad: its assets, and the views the publisher binds for clicks and impression. */
interface CloudXNativeAd {
    val title: String?
    val body: String?
    val advertiser: String?
    val callToAction: String?
    val starRating: Double?
    val icon: CloudXNativeAdImage?
    val mainImage: CloudXNativeAdImage?
    val isExpired: Boolean
    val mediaView: View?
    val isVideoContent: Boolean
    val mediaContentAspectRatio: Float
    val optionsView: View?

    /** The video's length in seconds (GoogleWaterfallCloudXNativeAd); 0 when not known. */
    val videoDuration: Double get() = 0.0

    /** Binds [clickableViews] and starts impression tracking on [container]; false when it cannot. */
    fun prepareForInteraction(clickableViews: List<View>, container: ViewGroup): Boolean
}

/** A native ad image, by its URI or (GoogleWaterfallCloudXNativeAd) its drawable. */
data class CloudXNativeAdImage(val uri: Uri?, val drawable: Drawable? = null) {
    constructor(drawable: Drawable) : this(null, drawable)
}

/** The publisher's container of a native ad: the ad bound to it and its media slot. */
open class CloudXNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var renderedNativeAd: CloudXNativeAd? = null
    var mediaContentViewGroup: ViewGroup? = null

    // The publisher's asset views, which a network's native ad binds (GoogleWaterfallCloudXNativeAd).
    var mainView: View? = null
    var titleView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var advertiserView: View? = null
    var starRatingContentViewGroup: ViewGroup? = null
}
