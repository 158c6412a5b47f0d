package com.zenrolio.foundation.android

/**
 * Holds when an outside screen (the store's billing flow) was opened and for how long it may stay
 * (lost name, written from GooglePlayBillingClient, which sets both before it launches the flow).
 */
class ExternalScreenTimer private constructor() {
    companion object {
        private val shared by lazy { ExternalScreenTimer() }

        /** SystemClock.elapsedRealtime() when the outside screen was opened. */
        @JvmStatic
        var startTime = 0L

        /** Milliseconds. */
        @JvmStatic
        var timeout = 0L

        @JvmStatic
        fun getInstance(): ExternalScreenTimer = shared
    }
}
