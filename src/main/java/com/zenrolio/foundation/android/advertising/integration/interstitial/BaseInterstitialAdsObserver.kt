/*
 * Passes its owner's resume and pause events on to an interstitial ads object, skipping both while
 * that object reports it is stopped.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class BaseInterstitialAdsObserver(
    val ads: BaseInterstitialAds
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        if (!ads.stopped) {
            ads.resume()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (!ads.stopped) {
            ads.pause()
        }
    }
}
