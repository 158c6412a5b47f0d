package unnamed

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** What a banner's load ends in (lost name, written from BannerAdsActivity and BannerView). */
interface BannerLoadListener {
    fun onBannerLoaded()

    fun onBannerFailed(error: String)
}

/** BannerAdsActivity.setLoadListener's name for the same listener. */
typealias BannerLoadCallback = BannerLoadListener

/**
 * The banner in a screen's ads container (lost name, written from BannerAdsActivity): the
 * container's background and separator, and the network's banner view that [adSpec] creates for
 * the screen's width, loaded once the view is attached and the ad networks have started
 * (BannerAdsActivity.loadBanner, when the consent round ends).
 */
class BannerView(
    private val activity: AppCompatActivity,
    val adSpec: BannerAdConfig,
    val requestConfig: AdRequestConfig,
    val containerConfig: BannerAdContainerConfiguration,
) : FrameLayout(activity) {

    private var loadListener: BannerLoadListener? = null

    var adView: BannerAdView? = null
        private set

    init {
        setBackgroundColor(containerConfig.backgroundColor)
        val separator = View(activity)
        separator.setBackgroundColor(containerConfig.separatorColor)
        val gravity = if (containerConfig.separatorPosition == SeparatorPosition.TOP) Gravity.TOP else Gravity.BOTTOM
        addView(separator, LayoutParams(LayoutParams.MATCH_PARENT, containerConfig.separatorHeightPx, gravity))
    }

    fun setBannerLoadListener(listener: BannerLoadListener?) {
        loadListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        activity.lifecycleScope.launch {
            AdsInitializer.started.first { it }
            loadAd()
        }
    }

    private fun loadAd() {
        if (adView != null || !isAttachedToWindow) return
        // The banner spans the screen's width.
        val view = adSpec.createBannerAdView(activity, context, resources.displayMetrics.widthPixels)
        adView = view
        addView(view, 0, LayoutParams(LayoutParams.MATCH_PARENT, adSpec.getAdHeight(context, resources.displayMetrics.widthPixels)))
        view.load(object : BannerLoadListener {
            override fun onBannerLoaded() {
                loadListener?.onBannerLoaded()
            }

            override fun onBannerFailed(error: String) {
                view.visibility = View.GONE
                loadListener?.onBannerFailed(error)
            }
        })
    }

    fun destroy() {
        adView?.destroy()
        adView = null
        removeAllViews()
    }
}
