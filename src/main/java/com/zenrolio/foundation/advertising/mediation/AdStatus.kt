package com.zenrolio.foundation.advertising.mediation

/** An ad request's status (lost name, written from the AppLovin interstitial). */
class AdStatus(val type: Type? = null) {
    enum class Type { REQUESTING, RECEIVED, FAILED }

    companion object {
        /** A mediated network's ad came (the AppLovin banner adapter's status). */
        @JvmStatic
        fun received() = AdStatus(Type.RECEIVED)
    }
}
