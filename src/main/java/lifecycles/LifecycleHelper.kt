package lifecycles

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Runs the given steps at [lifecycle]'s create, stop and destroy. */
object LifecycleHelper {
    fun observe(lifecycle: Lifecycle, onCreate: () -> Unit, onStop: () -> Unit = {}, onDestroy: () -> Unit = {}) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) = onCreate()
            override fun onStop(owner: LifecycleOwner) = onStop()
            override fun onDestroy(owner: LifecycleOwner) = onDestroy()
        })
    }
}
