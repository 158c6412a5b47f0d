package com.zenrolio.foundation.inapppurchase.googleplay

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle

/**
 * Runs the block at once on the main thread, or posts it there from any other thread (lost name,
 * written from GooglePlayInAppPurchaseClient, whose lifecycle observers must be added on the main thread).
 */
internal fun Lifecycle.runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        Handler(Looper.getMainLooper()).post(block)
    }
}
