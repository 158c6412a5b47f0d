/*
 * Serves a native bid in a banner slot by adapting a native adapter to the banner adapter
 * interface. At construction it creates the native adapter with the banner's params, an
 * "is_native_banner" server extra, and a listener that forwards native callbacks to the banner
 * listener. On load, render builds a CloudXNativeAdView from the ad and keeps both the view and
 * the ad. Binding waits for onAttachedToAdViewContainer, and destroy drops both references.
 */
package io.cloudx.sdk.internal.ads.banner

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXNativeAd
import io.cloudx.sdk.CloudXNativeAdView
import io.cloudx.sdk.adapter.CloudXAdViewAdapter
import io.cloudx.sdk.adapter.CloudXAdViewAdapterParams
import io.cloudx.sdk.adapter.CloudXAdapterLoadParams
import io.cloudx.sdk.adapter.CloudXNativeAdAdapter
import io.cloudx.sdk.adapter.CloudXNativeAdAdapterFactory
import io.cloudx.sdk.adapter.CloudXNativeAdAdapterListener
import io.cloudx.sdk.internal.adapter.AdapterParamsFactory

/**
 * Written from its caller (AdViewManagerFactory; no first-commit file declares it): serves a
 * native bid in a banner slot. The native adapter made by [nativeFactory] loads the ad; the bridge
 * lays its title, text, call to action and media into a [CloudXNativeAdView], binds it and hands
 * that view to the banner listener.
 */
internal class NativeAdViewBridge(
    private val params: CloudXAdViewAdapterParams,
    nativeFactory: CloudXNativeAdAdapterFactory,
) : CloudXAdViewAdapter() {

    private val listener = params.listener

    /**
     * The native adapter is created eagerly, so a factory that throws fails construction of the
     * bridge. serverExtras is copied so that adding the flag leaves the caller's bundle unchanged.
     */
    private val nativeAdapter: CloudXNativeAdAdapter = nativeFactory.create(
        AdapterParamsFactory.createNativeParams(
            context = params.context,
            adUnitId = params.adUnitId,
            adm = params.adm,
            serverExtras = Bundle(params.serverExtras).apply { putBoolean("is_native_banner", true) },
            localExtras = params.localExtras,
            listener = object : CloudXNativeAdAdapterListener {
                // The view is rendered before onAdLoaded, so the banner listener receives a
                // finished view.
                override fun onNativeAdLoaded(nativeAd: CloudXNativeAd, extraInfo: Bundle?) =
                    listener.onAdLoaded(render(nativeAd), extraInfo)
                override fun onAdError(error: CloudXError, extraInfo: Bundle?) = listener.onAdError(error, extraInfo)
                override fun onAdImpression(extraInfo: Bundle?) = listener.onAdImpression(extraInfo)
                override fun onAdClicked(extraInfo: Bundle?) = listener.onAdClicked(extraInfo)
                // Native close maps to banner hide. Expiry has no banner counterpart and is
                // dropped.
                override fun onAdClosed(extraInfo: Bundle?) = listener.onAdHidden(extraInfo)
                override fun onAdExpired(extraInfo: Bundle?) = Unit
            },
            component = "NativeAdViewBridge",
        )
    )

    private var adView: CloudXNativeAdView? = null
    private var nativeAd: CloudXNativeAd? = null

    override fun load(params: CloudXAdapterLoadParams) = nativeAdapter.load(params)

    /** Binding starts the ad's impression tracking, so it waits until the view is shown. */
    override fun onAttachedToAdViewContainer() {
        // Before a load completes, or after destroy, nothing is bound.
        val view = adView ?: return
        val ad = nativeAd ?: return
        view.renderedNativeAd = ad
        // The whole ad view is passed both as the only interactive view and as the container.
        ad.prepareForInteraction(listOf<View>(view), view)
    }

    override fun destroy() {
        nativeAdapter.destroy()
        adView = null
        nativeAd = null
    }

    private fun render(ad: CloudXNativeAd): View {
        val context = params.context
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Blank strings are skipped and each text is capped at two lines. The body appears only
        // when the size isn't standard: for a standard size with title "A", body "B" and call to
        // action "", only "A" is shown.
        listOfNotNull(ad.title, ad.body.takeIf { params.adViewSize != io.cloudx.sdk.adapter.CloudXAdViewSize.standard }, ad.callToAction)
            .filter { it.isNotBlank() }
            .forEach { column.addView(TextView(context).apply { text = it; maxLines = 2 }) }
        val view = CloudXNativeAdView(context)
        ad.mediaView?.let { media ->
            val slot = FrameLayout(context)
            slot.addView(media, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // A height of 0 with weight 1 gives the media all the height the texts leave.
            column.addView(slot, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            view.mediaContentViewGroup = slot
        }
        view.addView(column, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // The view and ad are kept for binding when the view is attached.
        adView = view
        nativeAd = ad
        return view
    }

    companion object {
        /** A clock reading, as the SDK's default clocks give (ServiceFactory(15)). */
        @JvmStatic
        fun a(): Any = android.os.SystemClock.elapsedRealtime()
    }
}
