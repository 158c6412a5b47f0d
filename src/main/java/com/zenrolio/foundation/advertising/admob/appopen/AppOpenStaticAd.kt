package com.zenrolio.foundation.advertising.admob.appopen

import android.app.Activity

/** The app's own app-open screen, shown when no network app-open ad is ready. */
interface AppOpenStaticAd {
    fun shouldShow(): Boolean

    /** Shows the ad; onClose runs once it closes. Returns whether it was shown. */
    fun show(activity: Activity, onClose: () -> Unit): Boolean
}
