/*
 * Registers a Fyber SdkInitializer with AdSdks during configure. When it later runs, it records
 * the two Fyber package names and adds an intent filter for Fyber activities.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.fyber

import android.app.Activity
import android.content.Context
import com.zenrolio.foundation.android.ActivityLaunchFilters
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import adsdk.AdSdks
import adsdk.SdkInitializer

internal class FyberProviderInitializer : AdProviderInitializer() {

    override fun configure(context: Context) {
        AdSdks.registerInitializer(
            object : SdkInitializer {
                override suspend fun initialize(activity: Activity) {
                    AdSdks.registerSdkPackages("com.fyber.inneractive.sdk", "com.fyber.marketplace.fairbid")
                    ActivityLaunchFilters.get().add { intent ->
                        val componentClassName = intent.component?.className ?: return@add false
                        componentClassName.startsWith("com.fyber.inneractive.sdk.activities")
                    }
                }
            }
        )
    }
}
