/*
 * Registers a deferred initialization action with AdProviderRegistry during configure. When that
 * action runs, it maps the in-house ad unit configuration class to its factory class in
 * AdUnitConfiguration, so the mapping is made at initialization time rather than during configure.
 */
package com.zenrolio.foundation.advertising.inhouse

import adproviders.AdProviderRegistry
import adproviders.InitializationAction
import android.app.Activity
import android.content.Context
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration

class InHouseProviderInitializer : AdProviderInitializer() {

    override fun configure(context: Context) {
        AdProviderRegistry.addInitializer(object : InitializationAction {
            override suspend fun initialize(activity: Activity) {
                // The activity passed to initialize is not used here. The registration pairs two
                // class objects and creates no instances itself.
                AdUnitConfiguration.registerProvider(
                    InHouseAdUnitConfiguration::class.java,
                    InHouseAdUnitFactory::class.java,
                )
            }
        })
    }
}
