package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/**
 * Written from its caller: while DynamicModuleManager's install is pending, a network coming back
 * re-checks the install on the main thread.
 */
class NetworkChangeCallback(private val target: Any, private val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        val manager = target as DynamicModuleManager
        Handler(Looper.getMainLooper()).post { DynamicModuleManager.refreshInstallState(manager) }
    }
}
