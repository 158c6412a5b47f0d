/*
 * Installs a Mintegral AdSdkInitializer: configure stores it in
 * AdSdkInitialization.initializerProvider, and when initialize later runs with an Activity it
 * passes three Mintegral package names to lazyInit and then registers an intent filter for
 * Mintegral activities.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.mintegral

import android.app.Activity
import android.content.Context

import com.zenrolio.foundation.android.AdActivityFilter
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer

import initialization.AdSdkInitialization
import initialization.AdSdkInitializer

internal class MintegralProviderInitializer : AdProviderInitializer() {
    override fun configure(context: Context) {
        // This is a plain assignment, so whichever initializer calls configure last decides the
        // provider.
        AdSdkInitialization.initializerProvider =
            object : AdSdkInitializer {
                override suspend fun initialize(activity: Activity) {
                    // The package names go to lazyInit before the filter is added. A null intent
                    // component makes the filter return false through the == true check.
                    AdSdkInitialization.lazyInit(
                        "com.mbridge.msdk",
                        "com.mbridge.msdk.interstitialvideo.out",
                        "com.mbridge.msdk.out",
                    )
                    // Matches the activities of the Mintegral SDK
                    AdActivityFilter.getInstance().addFilter { intent ->
                        intent.component?.className?.startsWith("com.mbridge.msdk") == true
                    }
                }
            }
    }
}
