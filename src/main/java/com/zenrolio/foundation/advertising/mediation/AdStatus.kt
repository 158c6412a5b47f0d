package com.zenrolio.foundation.advertising.mediation

/** An ad request's status (lost name, written from the AppLovin interstitial and the ad usage loggers). */
class AdStatus(val type: Type? = null) {
    enum class Type { REQUESTING, RECEIVED, FAILED }
}
