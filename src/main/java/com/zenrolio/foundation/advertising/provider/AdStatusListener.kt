package com.zenrolio.foundation.advertising.provider

import com.zenrolio.foundation.advertising.mediation.AdStatus

/** Hears a provider's ad status updates (lost name, written from LoggingAdStatusListener). */
interface AdStatusListener {
    fun onStatusUpdate(provider: String, adStatus: AdStatus)
}
