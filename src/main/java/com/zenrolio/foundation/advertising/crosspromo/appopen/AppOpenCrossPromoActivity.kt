package com.zenrolio.foundation.advertising.crosspromo.appopen

import unnamed.CrossPromoEvent

/**
 * Written from its caller (FunctionDispatcher kind 8): the app-open cross-promotion screen, whose
 * file is lost. Only the static handler that the dispatcher calls is written (the screen itself is
 * not); what it did with an event is lost with it, so it does nothing.
 */
class AppOpenCrossPromoActivity {
    companion object {
        @JvmStatic
        fun onCrossPromoEvent(@Suppress("UNUSED_PARAMETER") event: CrossPromoEvent): Any = Unit
    }
}
