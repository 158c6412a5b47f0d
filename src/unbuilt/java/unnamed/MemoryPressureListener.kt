/*
 * Holds the image loader only weakly. Whenever a callback finds it collected, release runs once:
 * it unregisters the callbacks, shuts down the network monitor and clears the reference. Every
 * method shown here is synchronized on this instance, so release, monitor setup and cache trimming
 * never interleave.
 */
package unnamed

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import java.lang.ref.WeakReference

/**
 * Trims the image loader's memory caches on memory pressure and tracks network state
 */
class MemoryPressureListener(
    listener: ImageLoaderCore
) : ComponentCallbacks2, NetworkObserverListener {
    // Network monitoring properties
    var isConnected: Boolean = true
        
    // Weak reference to the image loader
    val listenerRef: WeakReference<ImageLoaderCore>
    
    // Context and callbacks
    var context: Context? = null
    /**
     * Makes release idempotent, so later calls skip the unregister and shutdown steps.
     */
    var released = false
    
    var networkMonitor: NetworkObserver? = null
    
    init {
        listenerRef = WeakReference(listener)
    }
    
    companion object
    
    // Network monitoring logic
    @Synchronized
    fun ensureNetworkMonitor() {
        val owner = listenerRef.get()
        if (owner == null) {
            release()
            return
        }
        
        // A monitor is built only while none is stored, so repeated calls keep the first one.
        if (networkMonitor == null) {
            val monitor: NetworkObserver = if (owner.options.networkObserverEnabled) {
                val context = owner.context
                val connectivityManager = ContextUtils.getSystemService(context, ConnectivityManager::class.java)
                // A real observer is used only when the service exists and the permission check
                // returns 0 (granted). A constructor failure, like every other case, falls back to
                // the empty observer.
                if (connectivityManager != null && ContextUtils.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                    try {
                        ConnectivityNetworkObserver(connectivityManager, this)
                    } catch (ignored: Exception) {
                        EmptyNetworkObserver()
                    }
                } else {
                    EmptyNetworkObserver()
                }
            } else {
                EmptyNetworkObserver()
            }
            
            networkMonitor = monitor
            // isConnected starts from the chosen monitor's current state.
            isConnected = monitor.isOnline()
        }
    }
    
    @Synchronized
    fun release() {
        if (released) {
            return
        }
        
        released = true
        // Component callbacks are unregistered only if a context has been set.
        context?.unregisterComponentCallbacks(this)
        networkMonitor?.shutdown()
        listenerRef.clear()
    }
    
    
    // Implementation of ComponentCallbacks2
    @Synchronized
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (listenerRef.get() == null) {
            release()
        }
    }
    
    @Synchronized
    override fun onLowMemory() {
        // Sends low memory through the same cache-trimming path as trim events.
        onTrimMemory(80)  // TRIM_MEMORY_COMPLETE
    }
    
    @Synchronized
    override fun onTrimMemory(level: Int) {
        val owner = listenerRef.get()
        if (owner != null) {
            // Both the strong and the weak cache get the same level, and a memory cache that was
            // never created is left alone.
            val memoryCache = owner.memoryCache?.value
            if (memoryCache != null) {
                memoryCache.strongCache.trimMemory(level)
                memoryCache.weakCache.trimMemory(level)
            }
        } else {
            release()
        }
    }
}
