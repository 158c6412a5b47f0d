/*
 * Registers an ironSource SdkInitializer during configure. When it runs, it adds an intent filter
 * for the SDK's controller classes and then registers two package prefixes.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.ironsource

import android.app.Activity
import android.content.Context
import com.zenrolio.foundation.android.ActivityLaunchFilters
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import adsdk.AdSdks
import adsdk.SdkInitializer

public class IronSourceProviderInitializer : AdProviderInitializer() {

    override fun configure(context: Context) {
        AdSdks.registerInitializer(
            object : SdkInitializer {
                override suspend fun initialize(activity: Activity) {
                    ActivityLaunchFilters.get().add { intent ->
                        val componentClassName = intent.component?.className ?: return@add false
                        componentClassName.startsWith("com.ironsource.sdk.controller")
                    }
                    AdSdks.registerSdkPackages("com.ironsource", "com.iab.omid.library.ironsrc")
                }
            }
        )
    }
}
