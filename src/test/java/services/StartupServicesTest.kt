package services

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.PurchaseManager

/** The manifest's androidx.startup provider starts the remote config load at the process start. */
@RunWith(RobolectricTestRunner::class)
class StartupServicesTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
        // The process ends: the next test's application starts its startup components afresh.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theStartupProviderLoadsTheRatingRemoteConfig() {
        // Robolectric starts the Application; the manifest's InitializationProvider is created as Android does.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "zenvetec.mobile.magnifier.androidx-startup")
        shadowOf(Looper.getMainLooper()).idle()

        val logs = ShadowLog.getLogsForTag("RemoteConfig").map { it.msg }
        assertTrue(logs.toString(), logs.contains("Fetched Firebase remote config (activated: false): {}"))
        assertTrue(logs.toString(), logs.contains("Rating remote config loaded"))
    }
}
