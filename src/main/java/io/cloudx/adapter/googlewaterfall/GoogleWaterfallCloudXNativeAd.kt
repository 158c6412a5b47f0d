/*
 * Exposes a loaded Google native ad through the CloudX native-ad contract and binds it to the
 * consumer's views. The text, rating, image and media properties read straight from the wrapped ad
 * on each access, with empty or zero defaults when media content is missing. prepareForInteraction
 * checks whether the container's first child is already a NativeAdView. If it is, the ad is bound
 * there. If not, a new NativeAdView is built around the consumer's content and wired to the slot
 * views of a CloudXNativeAdView.
 */
package io.cloudx.adapter.googlewaterfall

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.CloudXNativeAd
import io.cloudx.sdk.CloudXNativeAdImage
import io.cloudx.sdk.CloudXNativeAdView

/**
 * Adapter from a loaded NativeAd to the CloudXNativeAd contract.
 */
internal class GoogleWaterfallCloudXNativeAd(
    private val ad: NativeAd,
    private val logger: CloudXLogger,
  ) : CloudXNativeAd {

  override val title: String?
    get() = ad.headline

  override val body: String?
    get() = ad.body

  override val advertiser: String?
    get() = ad.advertiser

  override val starRating: Double?
    get() = ad.starRating

  override val callToAction: String?
    get() = ad.callToAction

  /**
   * Prefers the image's drawable and falls back to its uri. The result is null when the ad has no
   * icon or the icon has neither.
   */
  override val icon: CloudXNativeAdImage?
    get() = ad.icon?.let { image ->
      image.drawable?.let { CloudXNativeAdImage(it) }
        ?: image.uri?.let { CloudXNativeAdImage(uri = it) }
    }

  override val isVideoContent: Boolean
    get() = ad.mediaContent?.hasVideoContent() == true

  /**
   * Gives 0.0 when the ad has no media content or no duration.
   */
  override val videoDuration: Double
    get() = ad.mediaContent?.duration?.toDouble() ?: 0.0

  /**
   * Only the first image is used, with the same drawable-before-uri rule as the icon. The result
   * is null when the list is empty.
   */
  override val mainImage: CloudXNativeAdImage?
    get() = ad.images.firstOrNull()?.let { image ->
      image.drawable?.let { CloudXNativeAdImage(it) }
        ?: image.uri?.let { CloudXNativeAdImage(uri = it) }
    }

  override val mediaView: View?
    get() = null

  /**
   * Gives 0f when there is no media content.
   */
  override val mediaContentAspectRatio: Float
    get() = ad.mediaContent?.aspectRatio ?: 0f

  override val optionsView: View?
    get() = null

  override val isExpired: Boolean
    get() = false

  // Replaces the group's content with a fresh MediaView; the group is hidden when the ad has no media.
  private fun attachMediaView(mediaGroup: ViewGroup): MediaView {
    val view = MediaView(mediaGroup.context)
    mediaGroup.removeAllViews()
    mediaGroup.addView(view)
    mediaGroup.visibility = if (ad.mediaContent != null) View.VISIBLE else View.GONE
    return view
  }

  override fun prepareForInteraction(
      clickableViews: List<View>,
      container: ViewGroup,
  ): Boolean {
    return try {
      // Only the first child is checked, so a NativeAdView at any other index is not found and the
      // wrapping branch runs.
      val googleRendered = container.getChildAt(0) as? NativeAdView
      if (googleRendered != null) {
        // Already wrapped in a NativeAdView; attach the media view and bind the ad.
        (container as? CloudXNativeAdView)?.let { cloudXView ->
          cloudXView.mediaContentViewGroup?.let { mediaGroup ->
            googleRendered.mediaView = attachMediaView(mediaGroup)
          }
        }
        googleRendered.setNativeAd(ad)
        true
      } else {
        // Consumer used a raw View; wrap in NativeAdView using slot views from CloudXNativeAdView.
        val cloudXView = container as? CloudXNativeAdView
        // The declared mainView wins. Otherwise the container's first child is used, and an empty
        // container leaves the new NativeAdView with no content.
        val customRendered = cloudXView?.mainView
          ?: if (container.childCount > 0) container.getChildAt(0) else null
        val adView = NativeAdView(container.context)
        customRendered?.let { content ->
          (content.parent as? ViewGroup)?.removeView(content)
          adView.addView(content)
        }
        // The wrapper is appended to the container, after any children still in it.
        container.addView(adView)
        if (cloudXView != null) {
          // Wire assets from the consumer's CloudXNativeAdView slot references.
          adView.headlineView = cloudXView.titleView
          adView.bodyView = cloudXView.bodyView
          adView.callToActionView = cloudXView.callToActionView
          adView.iconView = cloudXView.iconView
          adView.advertiserView = cloudXView.advertiserView
          // The star-rating and media slots are optional, so each is assigned only when the
          // consumer provides it.
          cloudXView.starRatingContentViewGroup?.let { adView.starRatingView = it }
          cloudXView.mediaContentViewGroup?.let { mediaGroup ->
            adView.mediaView = attachMediaView(mediaGroup)
          }
        } else {
          // Without slot views, use a single clickable view (or else the content) as the call to action.
          untypedClickTarget(clickableViews, customRendered)?.let { adView.callToActionView = it }
        }
        // Binding runs last, once every asset view has been assigned.
        adView.setNativeAd(ad)
        true
      }
    } catch (t: Throwable) {
      // Any failure is logged and reported as false instead of being thrown to the caller.
      logger.e("prepareForInteraction failed: ${t.message}")
      false
    }
  }

  /**
   * With exactly one clickable view, that view is returned. With zero views or two or more, the
   * content is returned, which may itself be null.
   */
  internal fun untypedClickTarget(clickableViews: List<View>, content: View?): View? =
      clickableViews.singleOrNull() ?: content
}
