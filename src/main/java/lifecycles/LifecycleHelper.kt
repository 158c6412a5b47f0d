/*
 * Registers one lifecycle observer that runs the caller's steps at create, start, stop and
 * destroy; only the create step is required, and the other three default to doing nothing.
 */
package lifecycles

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Runs the given steps at [lifecycle]'s create, start, stop and destroy. */
object LifecycleHelper {
    fun observe(lifecycle: Lifecycle, onCreate: () -> Unit, onStop: () -> Unit = {}, onDestroy: () -> Unit = {}, onStart: () -> Unit = {}) {
        // An observer added after creation still gets onCreate and onStart, since the lifecycle
        // brings new observers up to its current state.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = onCreate()
            override fun onStart(owner: LifecycleOwner) = onStart()
            override fun onStop(owner: LifecycleOwner) = onStop()
            override fun onDestroy(owner: LifecycleOwner) = onDestroy()
        })
    }
}
