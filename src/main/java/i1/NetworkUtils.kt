package i1

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import unnamed.BaseApplication

/** Network state (lost name, written from SimpleAdUsageLogger). */
object NetworkUtils {
    /** Whether the active network has internet access. */
    @JvmStatic
    fun isOnline(): Boolean {
        val manager = BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = manager?.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
