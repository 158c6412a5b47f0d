package zenvetec.mirror

import android.net.ConnectivityManager
import org.robolectric.Shadows.shadowOf
import unnamed.DynamicModuleManager

/**
 * Robolectric creates this in place of MagnifierApplication (it looks for "Test" + the manifest's
 * name). Each test is a new process, so the one-per-process module manager starts afresh.
 */
class TestMagnifierApplication : MagnifierApplication() {
    override fun onCreate() {
        DynamicModuleManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        super.onCreate()
        // Android tells a network callback at once of the network that is up; Robolectric does
        // not, so the callbacks registered at the start (the store's sync) hear of it here.
        val connectivity = getSystemService(ConnectivityManager::class.java)!!
        connectivity.activeNetwork?.let { network -> shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(network) } }
    }
}
