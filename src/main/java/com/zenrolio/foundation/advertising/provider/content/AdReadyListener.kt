package com.zenrolio.foundation.advertising.provider.content

/** Hears whether a content ad is ready and when it has loaded (lost name, written from unnamed.AdUnitFactory). */
interface AdReadyListener {
    fun onAdReady(ready: Boolean)

    fun onAdLoaded()
}
