/*
 * Tracks whether any network offers internet. The constructor registers a callback for
 * internet-capable networks, and every available or lost event recomputes the answer and stores it
 * on the tracker. shutdown unregisters that callback.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkConnectivityMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: ConnectivityListener
) : ShutdownController {

    private val networkCallback = NetworkChangeCallback()

    init {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    /**
     * Answers from the current networks on each call, not from the last callback result.
     */
    override fun isRunning(): Boolean =
        connectivityManager.allNetworks.any {
            connectivityManager
                .getNetworkCapabilities(it)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun onNetworkChanged(changedNetwork: Network, isConnected: Boolean) {
        val hasInternet = connectivityManager
            .allNetworks
            .any {
                // The changed network counts by the event's flag rather than its queried
                // capabilities; other networks count only when they report internet.
                if (it == changedNetwork) {
                    isConnected
                } else {
                    connectivityManager
                        .getNetworkCapabilities(it)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                }
            }

        // The listener must be a ConnectivityTracker, or this cast throws ClassCastException.
        val tracker = listener as ConnectivityTracker
        synchronized(tracker) {
            // Under the tracker's lock, stores the state while its owner reference is set, and
            // otherwise releases the tracker.
            if (tracker.ownerReference.get() != null) {
                tracker.isOnline = hasInternet
            } else {
                tracker.release()
            }
        }
    }

    private inner class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            onNetworkChanged(network, true)
        }

        override fun onLost(network: Network) {
            onNetworkChanged(network, false)
        }
    }
}
