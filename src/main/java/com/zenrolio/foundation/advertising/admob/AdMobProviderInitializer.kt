package com.zenrolio.foundation.advertising.admob

import android.util.Log
import com.google.android.gms.ads.AdInspectorError

/** The AdMob provider's debug hooks (the rest of the class is lost). */
object AdMobProviderInitializer {
    /** The ad inspector closed; a failure is logged. */
    @JvmStatic
    fun handleAdInspectorClosed(error: AdInspectorError?) {
        if (error != null) Log.w("AdMobProvider", "Ad inspector closed with an error: ${error.message}")
    }
}
