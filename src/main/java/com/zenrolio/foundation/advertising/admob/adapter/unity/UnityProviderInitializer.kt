/*
 * Sets up the Unity ads provider by registering an initializer and an initialization listener with
 * AdProviders. When the initializer runs for an activity, it records test mode for the Unity
 * banner configuration class, adds an activity filter for Unity's ad unit activities, and
 * registers Unity's SDK package prefixes. When provider initialization finishes, the consent
 * result is written into Unity's privacy metadata.
 */
package com.zenrolio.foundation.advertising.admob.adapter.unity

import adproviders.AdProviders
import adproviders.ProviderInitializer
import android.app.Activity
import android.content.Context
import unnamed.BaseApplication
import com.zenrolio.foundation.android.AdActivityFilter as IntentFilterRegistry
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import com.unity3d.ads.UnityAds
import com.unity3d.ads.metadata.MetaData

class UnityProviderInitializer : AdProviderInitializer() {
    override fun configure(context: Context) {
        AdProviders.registerInitializer(
            false,
            object : ProviderInitializer {
                override suspend fun initialize(activity: Activity, testMode: Boolean) {
                    AdProviders.setTestMode(UnityBannerAdUnitConfiguration::class.java, testMode)

                    // Matches activities started by the Unity ads SDK
                    IntentFilterRegistry.getInstance().addFilter { intent ->
                        intent.component?.className?.contains("com.unity3d.services.ads.adunit") == true
                    }

                    val packageNames = arrayOf(
                        "com.unity3d.ads",
                        "com.unity3d.services",
                    )

                    // These prefixes are keyed on the same configuration class as the test mode
                    // flag, so both records refer to UnityBannerAdUnitConfiguration.
                    AdProviders.registerSdkPackages(UnityBannerAdUnitConfiguration::class.java, packageNames)
                }
            }
        )

        AdProviders.addInitializationListener(
            object : AdProviders.InitializationListener {
                override fun onInitializationFinished(consent: Boolean) {
                    // If Unity Ads has not finished initializing, the consent value is not written
                    // at all.
                    if (UnityAds.isInitialized()) {
                        // The metadata is built on the application instance rather than an
                        // activity, and commit() applies the value set inside apply.
                        MetaData(BaseApplication.getInstance()).apply {
                            set("privacy.consent", consent)
                        }.commit()
                    }
                }
            }
        )
    }
}
