/*
 * Holds an AppLovin ad unit id and a timeout (default 60) and creates an AppLovinAppOpenAdUnit for
 * that id.
 */
package com.zenrolio.foundation.advertising.applovin.appopen

import appopen.AppOpenAdConfiguration
import appopen.AppOpenAdUnit

public class AppLovinAppOpenAdConfiguration @JvmOverloads constructor(
    val adUnitId: String,
    timeout: Int = 60,
) : AppOpenAdConfiguration(timeout) {
    override fun createAdUnit(): AppOpenAdUnit = AppLovinAppOpenAdUnit(adUnitId)
}
