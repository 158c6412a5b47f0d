/*
 * Shows a CloudX banner inside a FrameLayout that serves as the banner's view. Auto refresh is
 * stopped at construction, so a load happens only when internalStart is called. A listener and a
 * revenue listener are attached at construction as well. Pause, resume and destroy also reach the
 * Google AdView held in adView when one is set.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import io.cloudx.sdk.CloudX
import io.cloudx.sdk.CloudXAdView
import io.cloudx.sdk.internal.CXLogger

class CloudXBannerAd(context: Context, private val adUnitId: String, private val fallbackAdUnitId: String, private val size: AdSize, interval: Long) : BannerAdBase(context, true, interval, null) {
    companion object {
        const val ZERO: Int = 0;
    }

    private val container: FrameLayout = FrameLayout(context)
    private var adView: AdView? = null
    private val cloudXAd: CloudXAdView = CloudX.createBanner(context, this.adUnitId)
    private var paused = false
    private var placement: String? = null

    init {
        cloudXAd.stopAutoRefresh()
        this.container.addView(cloudXAd, FrameLayout.LayoutParams(-1, -1))
        cloudXAd.setListener(WrapperHolder(this, 5))
        cloudXAd.setRevenueListener(BannerRevenueListener(this))
    }

    override fun destroy() {
        // The field is cleared before the view is removed and destroyed, so later calls find no
        // view to act on.
        this.adView?.let {
            adView = null
            container.removeView(it)
            it.destroy()
        }
        // The CloudX view is destroyed on every call, whether or not an AdView was held.
        this.cloudXAd.destroy()
        super.destroy()
    }

    override fun getView(): View {
        return container
    }

    override fun internalStart() {
        CXLogger.i("CXBannerAd", "load requested: adUnitId=${this.adUnitId}");
        this.cloudXAd.load();
    }

    override fun pause() {
        paused = true
        adView?.pause()
        super.pause()
    }

    override fun resume() {
        paused = false
        adView?.resume()
        super.resume()
    }

    override fun setPlacement(placement: String?) {
        this.placement = placement
    }


}
