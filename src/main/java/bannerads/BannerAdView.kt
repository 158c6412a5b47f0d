package bannerads

import android.view.View

/** A network's banner (lost name, written from AppLovinBannerAdView): its view, its load and its listener. */
interface BannerAdView {
    fun start()

    fun pause()

    fun resume()

    fun destroy()

    fun setListener(listener: BannerAdViewListener?)

    fun getView(): View
}

/** Who hears a banner (lost name, written from AppLovinBannerAdView, which only casts it). */
interface BannerAdViewListener

/** The banner container's listener (lost name, written from AppLovinBannerAdView): its container. */
interface BannerAdContainerListener : BannerAdViewListener {
    val container: com.zenrolio.foundation.android.advertising.banner.BannerAdContainer
}

/** A banner's state as the container shows it (lost name, written from AppLovinBannerAdView and BannerAdContainer). */
enum class BannerAdState { REQUESTING, LOADED, FAILED }

/** The banner's analytics events (lost name; the event names are those the debug event log knows). */
object BannerAdEvents {
    @JvmField
    val requested = unnamed.AnalyticsEvent("BannerAdsRequest")

    @JvmField
    val failed = unnamed.AnalyticsEvent("BannerAdsFail")
}
