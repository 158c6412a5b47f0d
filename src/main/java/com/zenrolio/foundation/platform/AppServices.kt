package com.zenrolio.foundation.platform

import com.zenrolio.foundation.analytics.UsageLogger
import unnamed.AnalyticsHub

/** The app's services (lost name, written from LoggingInterstitialAdShowListener): usage events go to the analytics hub. */
class AppServices private constructor() {
    val usageLogger = UsageLogger { AnalyticsHub.logEvent(it.toAnalyticsEvent()) }

    companion object {
        private val shared by lazy { AppServices() }

        @JvmStatic
        fun getInstance() = shared
    }
}
