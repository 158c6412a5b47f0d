package unnamed

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlin.time.Duration

/** A banner's network and unit (lost name, written from BannerAdSpec and BannerView). */
interface BannerAdConfig {
    val id: String

    val adRefreshIntervalSeconds: Long

    fun createBannerAdView(activity: Activity, context: Context, width: Int): BannerAdView

    /** The height in pixels that the banner takes at width pixels. */
    fun getAdHeight(context: Context, width: Int): Int
}

/** A network's banner view (lost name, written from BannerAdSpec and BannerView). */
abstract class BannerAdView(context: Context) : FrameLayout(context) {
    abstract fun load(listener: BannerLoadListener)

    abstract fun destroy()
}

/** AdMob's banner (lost name, written from BannerAdSpec): one AdView of the unit and size. */
class GoogleBannerAdView(
    context: Context,
    val id: String,
    val adUnitId: String,
    val adSize: AdSize,
    val refreshInterval: Duration,
) : BannerAdView(context) {

    private val adView = AdView(context).also {
        it.setAdUnitId(adUnitId)
        it.setAdSize(adSize)
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun load(listener: BannerLoadListener) {
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() = listener.onBannerLoaded()

            override fun onAdFailedToLoad(error: LoadAdError) = listener.onBannerFailed(error.message)
        })
        adView.loadAd(AdRequest.Builder().build())
    }

    override fun destroy() = adView.destroy()

    companion object {
        /** The banner's paid impression (the first commit's AdMobBannerAdView; CallbackAdapter): logged. */
        @JvmStatic
        fun handlePaidEvent(view: GoogleBannerAdView, value: com.google.android.gms.ads.AdValue) {
            android.util.Log.i("AdMobBanner", "${view.adUnitId} paid ${value.valueMicros} ${value.currencyCode}")
        }
    }
}
