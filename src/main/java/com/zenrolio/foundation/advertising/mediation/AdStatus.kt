package com.zenrolio.foundation.advertising.mediation

/** An ad request's status (lost name, written from the AppLovin interstitial). */
class AdStatus {
    enum class Type { REQUESTING, RECEIVED, FAILED }
}
