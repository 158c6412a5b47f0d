package io.cloudx.sdk.internal.renderer

import io.cloudx.sdk.CloudXError

/**
 * Written from its callers (no first-commit file declares it; unnamed/VastAdFactory builds one for
 * a [Listener]): one fullscreen creative of the SDK's renderer, loaded, shown and destroyed by the
 * renderer's interstitial or rewarded adapter, which hears its events through [Listener].
 */
internal interface FullscreenAd {
    val isLoaded: Boolean
    fun load()
    fun show()
    fun destroy()

    interface Listener {
        fun onLoad()
        fun onLoadError(error: CloudXError)
        fun onShow()
        fun onClick()
        /** The creative played to its end (a rewarded ad's reward). */
        fun onComplete()
        fun onHide()
    }
}
