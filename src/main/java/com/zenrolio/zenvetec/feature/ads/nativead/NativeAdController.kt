package com.zenrolio.zenvetec.feature.ads.nativead

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.AdPlacement
import unnamed.BaseApplication

/**
 * The native ads of the screens, by placement. A screen that shows names its placement
 * ([setLocation]); the placement's ad is loaded (AdMob's native ad) and handed to it as a command.
 */
class NativeAdController {

    /** What the controller tells a screen about its placement's ad. */
    sealed class Command(val placement: AdPlacement) {
        class Loaded(placement: AdPlacement, val ad: NativeAdInfo) : Command(placement)
        class LoadFailed(placement: AdPlacement) : Command(placement)
        class Cleared(placement: AdPlacement) : Command(placement)
    }

    /** An ad kept for a placement. */
    class LoadedAd(val adInfo: NativeAdInfo)

    val commands = MutableSharedFlow<Command>(extraBufferCapacity = 8)

    val loadedAds = HashMap<AdPlacement, LoadedAd>()

    var location: AdPlacement = AdPlacement.NON_SPECIFIED
        private set

    /** The screen now showing, whose placement the next ad is for; its ad is requested. */
    fun setLocation(placement: AdPlacement) {
        location = placement
        requestAd(placement)
    }

    /** Hands the placement its kept ad, else loads one. */
    fun requestAd(placement: AdPlacement) {
        loadedAds[placement]?.let {
            commands.tryEmit(Command.Loaded(placement, it.adInfo))
            return
        }
        AdLoader.Builder(BaseApplication.getInstance(), NATIVE_AD_UNIT_ID)
            .forNativeAd { ad ->
                val info = AdMobNativeAdInfo(ad)
                loadedAds[placement] = LoadedAd(info)
                commands.tryEmit(Command.Loaded(placement, info))
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    commands.tryEmit(Command.LoadFailed(placement))
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** AdMob's native ad in a slot: its headline on a plain background. */
    private class AdMobNativeAdInfo(private val ad: NativeAd) : NativeAdInfo {
        override fun onAdClosed() = ad.destroy()

        override fun createView(context: Context): View = TextView(context).apply {
            text = ad.headline
            gravity = Gravity.CENTER
            setBackgroundColor(Color.LTGRAY)
            minHeight = (context.resources.displayMetrics.density * 80).toInt()
        }
    }

    companion object {
        /** AdMob's test native unit (the first commit names none). */
        const val NATIVE_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110"

        val key = NativeAdController()
    }
}
