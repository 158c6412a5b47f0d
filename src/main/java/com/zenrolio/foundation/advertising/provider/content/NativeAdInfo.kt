package com.zenrolio.foundation.advertising.provider.content

import android.content.Context
import android.view.View

/** A loaded native ad; told when it is closed. */
interface NativeAdInfo {
    fun onAdClosed()

    /** The ad's view for a screen's native slot. */
    fun createView(context: Context): View
}
