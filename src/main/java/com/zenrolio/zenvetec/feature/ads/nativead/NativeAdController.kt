package com.zenrolio.zenvetec.feature.ads.nativead

import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.AdPlacement

/**
 * The native ads of the screens, by placement. Nothing loads native ads in this build (the ads SDK
 * is not built), so no command is ever sent and the slots stay empty.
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

    /** The screen now showing, whose placement the next ad is for. */
    fun setLocation(placement: AdPlacement) {
        location = placement
    }

    companion object {
        val key = NativeAdController()
    }
}
