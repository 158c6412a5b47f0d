package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

object LifecycleHelpers {
    /**
     * Calls onDestroy with the owner when the lifecycle is destroyed.
     */
    @JvmStatic
    fun addObserver(lifecycle: Lifecycle, onDestroy: (LifecycleOwner) -> Unit) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onDestroy(owner)
            }
        })
    }
}
