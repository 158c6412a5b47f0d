package io.cloudx

import android.os.Looper
import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXInitializationConfiguration
import io.cloudx.sdk.CloudXInitializationListener
import io.cloudx.sdk.internal.CXSdk
import io.cloudx.sdk.internal.CXSdkConfiguration
import io.cloudx.sdk.internal.initialization.InitializationState
import io.cloudx.sdk.internal.testing.CXDebugConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PurchaseManager

@RunWith(RobolectricTestRunner::class)
class CloudXInitializationTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
        CXDebugConfig.initServer = CXDebugConfig.InitServer(CXDebugConfig.DEFAULT_INIT_URL)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun initializationAgainstTheLocalServerReachesTheInitializedState() {
        val app = RuntimeEnvironment.getApplication()
        // MagnifierApplication's start hands the SDK to CloudXInitializer.
        idleUntil { CXSdk.instanceOrNull != null }
        assertNotNull(CXSdk.instanceOrNull)
        // The app's own start attempt (not yet run: the main looper hasn't turned) is stopped, so
        // it doesn't take the local server's config below and hold the singleton.
        CXSdk.instance.deinitialize()

        LocalCloudXServer().use { server ->
            CXDebugConfig.initServer = CXDebugConfig.InitServer(server.initUrl)
            // A fresh SDK object, so the run doesn't depend on the attempts other tests' apps made.
            val sdk = CXSdk()
            var initialized: CXSdkConfiguration? = null
            var failed: CloudXError? = null
            sdk.initialize(app, CloudXInitializationConfiguration.builder("YOUR_CLOUDX_APP_KEY").build(),
                object : CloudXInitializationListener {
                    override fun onInitialized(configuration: CXSdkConfiguration) { initialized = configuration }
                    override fun onInitializationFailed(error: CloudXError) { failed = error }
                })

            idleUntil { initialized != null || failed != null }

            assertNull(failed)
            val state = sdk.initState.value
            assertTrue(state is InitializationState.Initialized)
            assertEquals("local", (state as InitializationState.Initialized).sdkContext.config.accountID)
            // The config came from the local server.
            assertTrue(server.requests.isNotEmpty())
            sdk.deinitialize()
        }
    }
}
