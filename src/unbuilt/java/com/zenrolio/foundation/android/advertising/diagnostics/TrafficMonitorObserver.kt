package com.zenrolio.foundation.android.advertising.diagnostics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * a and p always throw NullPointerException for any owner, while s and r do nothing.
 */
internal class TrafficMonitorObserver : DefaultLifecycleObserver {

    override fun a(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun p(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun s(owner: LifecycleOwner) {

    }

    override fun r(owner: LifecycleOwner) {

    }

}
