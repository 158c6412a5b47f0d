/*
 * Registers an InMobi SdkInitializer during configure. When it runs, it adds the "com.inmobi"
 * package and an intent filter.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.inmobi

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import com.zenrolio.foundation.android.ActivityLaunchFilters
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import adsdk.AdSdks
import adsdk.SdkInitializer

public class InMobiProviderInitializer : AdProviderInitializer() {

    override fun configure(context: Context) {
        AdSdks.registerInitializer(
            object : SdkInitializer {
                override suspend fun initialize(activity: Activity) {
                    AdSdks.registerSdkPackages("com.inmobi")
                    // This matches one exact class name rather than a prefix. A null component
                    // never equals the string, so an intent without an explicit component returns
                    // false.
                    ActivityLaunchFilters.get().add { intent ->
                        val component: ComponentName? = intent.component
                        "com.inmobi.ads.rendering.InMobiAdActivity" == component?.className
                    }
                }
            }
        )
    }
}
