/*
 * Provides a suspending wait for a Lifecycle to reach the started state, using a temporary
 * observer that resumes a cancellable coroutine.
 */
@file:JvmName("-Lifecycles")

package coil.util

import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until this lifecycle dispatches ON_START; the observer is removed afterwards in every case. */
@MainThread
internal suspend fun Lifecycle.observeStarted() {
    // Kept outside the try block so finally can remove the observer after cancellation; it stays
    // null if suspension fails before the observer is created.
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine<Unit> {
            val startObserver = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    it.resume(Unit)
                }
            }
            observer = startObserver
            // If the lifecycle is already started, adding the observer dispatches onStart at once
            // and resumes immediately.
            addObserver(startObserver)
        }
    } finally {
        observer?.let { removeObserver(it) }
    }
}
