package com.zenrolio.foundation.platform

import com.zenrolio.foundation.analytics.UsageLogger

/** The app's services (lost name, written from its callers): the usage event log of the legacy screens and the ads. */
class AppServices private constructor() {
    val usageLogger = UsageLogger()

    companion object {
        private val shared by lazy { AppServices() }

        @JvmStatic
        fun getInstance() = shared
    }
}
