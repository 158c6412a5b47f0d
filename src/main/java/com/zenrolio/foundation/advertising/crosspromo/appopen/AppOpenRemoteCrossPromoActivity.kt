package com.zenrolio.foundation.advertising.crosspromo.appopen

import android.app.Activity
import unnamed.CrossPromoEvent

/**
 * Written from its caller (FunctionDispatcher kind 9): the app-open cross-promotion screen, whose
 * file is lost. Nothing starts it; what it did with an event is lost with it.
 */
class AppOpenRemoteCrossPromoActivity : Activity() {
    companion object {
        @JvmStatic
        fun onCrossPromoEvent(@Suppress("UNUSED_PARAMETER") event: CrossPromoEvent): Any = Unit
    }
}
