package services

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.junit.After
import adsdk.AdSdks
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.DynamicModuleManager
import unnamed.ModuleProvider
import unnamed.PurchaseManager
import zenvetec.mirror.MagnifierApplication

/** The manifest's androidx.startup provider starts the remote config load at the process start. */
@RunWith(RobolectricTestRunner::class)
class StartupServicesTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
        AdSdks.initializers.clear()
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

    @Test
    fun theApplicationStartsTheAdsModuleWhoseProvidersRunOnceItIsInstalled() {
        val app = ApplicationProvider.getApplicationContext<MagnifierApplication>()
        // The Application has started the process's one module manager; the module is not installed.
        assertThrows(IllegalStateException::class.java) { DynamicModuleManager.initialize(app, emptySet()) }
        assertTrue(AdSdks.initializers.isEmpty())

        // Play has installed the module: a new process's manager starts its providers through androidx.startup.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).splitNames = arrayOf("ads_magnifier")
        DynamicModuleManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        DynamicModuleManager.initialize(app, setOf(ModuleProvider("com.zenrolio.foundation.advertising.applovin.adapter.unity.UnityProviderInitializer")))

        assertTrue(DynamicModuleManager.isModuleInstalled)
        assertTrue(AdSdks.initializers.size == 1)
    }
}
