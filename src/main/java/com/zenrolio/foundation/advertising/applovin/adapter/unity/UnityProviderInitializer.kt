/*
 * Sets AdSdkInitialization.initializerProvider to a Unity Ads initializer. When initialize runs,
 * it registers an intent filter on the adunit package prefix and then passes two Unity package
 * names to lazyInit.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.unity

import android.app.Activity
import android.content.Context

import com.zenrolio.foundation.android.AdActivityFilter
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer

import initialization.AdSdkInitialization
import initialization.AdSdkInitializer

internal class UnityProviderInitializer : AdProviderInitializer() {
    override fun configure(context: Context) {
        AdSdkInitialization.initializerProvider =
            object : AdSdkInitializer {
                // Only classes whose names start with the adunit prefix match. Intents with no
                // component fail the == true check and are not matched.
                override suspend fun initialize(activity: Activity) {
                    // Matches the activities of the Unity Ads SDK
                    AdActivityFilter.getInstance().addFilter { intent ->
                        intent.component?.className?.startsWith(
                            "com.unity3d.services.ads.adunit",
                        ) == true
                    }
                    AdSdkInitialization.lazyInit("com.unity3d.ads", "com.unity3d.services")
                }
            }
    }
}
