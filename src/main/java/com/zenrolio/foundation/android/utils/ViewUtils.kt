package com.zenrolio.foundation.android.utils

import android.view.View
import androidx.core.view.doOnLayout

/** View helpers of the legacy banner (lost; written from its caller, UpgradeBannerView). */
object ViewUtils {
    /** Runs [action] once the view is laid out: at once if it already is, else after its next layout. */
    @JvmStatic
    fun runOnLayout(view: View, action: Runnable) = view.doOnLayout { action.run() }
}
