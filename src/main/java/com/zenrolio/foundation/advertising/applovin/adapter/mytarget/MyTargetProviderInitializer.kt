/*
 * Sets AdSdkInitialization.initializerProvider to a myTarget initializer whose initialize first
 * registers an intent filter and then passes the myTarget package name to lazyInit.
 */
package com.zenrolio.foundation.advertising.applovin.adapter.mytarget

import android.app.Activity
import android.content.Context

import com.zenrolio.foundation.android.AdActivityFilter
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer

import initialization.AdSdkInitialization
import initialization.AdSdkInitializer

internal class MyTargetProviderInitializer : AdProviderInitializer() {
    override fun configure(context: Context) {
        AdSdkInitialization.initializerProvider =
            object : AdSdkInitializer {
                // The filter needs an exact class-name match, so an intent with no component, or
                // with any other class, yields false.
                override suspend fun initialize(activity: Activity) {
                    // Matches the activity of the myTarget SDK
                    AdActivityFilter.getInstance().addFilter { intent ->
                        intent.component?.className == "com.my.target.common.MyTargetActivity"
                    }
                    AdSdkInitialization.lazyInit("com.my.target")
                }
            }
    }
}
