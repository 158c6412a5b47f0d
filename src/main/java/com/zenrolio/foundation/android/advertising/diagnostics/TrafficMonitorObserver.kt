/*
 * A lifecycle observer whose start and stop callbacks are overridden with empty bodies, so those
 * two events cause no work.
 */
package com.zenrolio.foundation.android.advertising.diagnostics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class TrafficMonitorObserver : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onPause(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

}
