/*
 * Sets AdSdkInitialization.initializerProvider to a Pangle initializer. When initialize runs, it
 * registers an intent filter on the Pangle activity package prefix and then passes two package
 * names to lazyInit.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.pangle

import android.app.Activity
import android.content.Context

import com.zenrolio.foundation.android.AdActivityFilter
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer

import initialization.AdSdkInitialization
import initialization.AdSdkInitializer

internal class PangleProviderInitializer : AdProviderInitializer() {
    override fun configure(context: Context) {
        AdSdkInitialization.initializerProvider =
            object : AdSdkInitializer {
                // The prefix match covers every activity class under that package. A missing
                // component gives null, which the == true check turns into false.
                override suspend fun initialize(activity: Activity) {
                    // Matches the activities of the Pangle SDK
                    AdActivityFilter.getInstance().addFilter { intent ->
                        intent.component?.className?.startsWith(
                            "com.bytedance.sdk.openadsdk.activity",
                        ) == true
                    }
                    AdSdkInitialization.lazyInit("com.bytedance.sdk", "com.bykv.vk.openvk.component.video")
                }
            }
    }
}
