package io.cloudx.adapter.googlewaterfall

import android.os.Bundle
import io.cloudx.sdk.CloudXError

/**
 * Written from its callers (no first-commit file declares it; GoogleWaterfallInterstitialAdapter
 * implements it, FullscreenServeHelper calls it): the events a full-screen Google adapter hands on
 * to its CloudX listener.
 */
internal interface FullscreenEmit {
    fun onLoaded()
    fun onError(error: CloudXError)
    fun onDisplayed()
    fun onImpression(extras: Bundle?)
    fun onClicked()
    fun onHidden()
}
