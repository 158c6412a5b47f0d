package com.zenrolio.foundation.advertising.provider.content

/** A loaded native ad; told when it is closed. */
interface NativeAdInfo {
    fun onAdClosed()
}
