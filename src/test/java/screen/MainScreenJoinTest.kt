/*
 * Starts MainActivity under Robolectric and calls its view model directly, checking that each call
 * reaches the camera fragment, the permission request or the upgrade handler. The flash test needs
 * a shadow back camera with torch support and camera permission in place before start. It then
 * waits for the fragment's camera to report its capabilities.
 */
@file:Suppress("DEPRECATION")

package screen

import android.Manifest
import android.hardware.Camera
import android.os.Looper
import config.AppConfig
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLog
import unnamed.CameraControllersFragment
import unnamed.PurchaseManager
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/** The host screen's view model drives the camera controls' running camera; its streams reach their handlers. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJoinTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup runs create through resume; the idle after it runs the work the activity posted while
     * starting.
     */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    @Test
    fun theHostFlashSwitchesTheRunningSessionCameraTorchAndSavesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // Listing torch among the flash modes lets the app switch to it. The assertion later reads
        // the flash mode back from this parameters object.
        val parameters = Camera.open(0).parameters.apply { set("flash-mode-values", "off,torch") }
        val activity = start()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as CameraControllersFragment
        // The camera starts, and its capabilities are read, off the main thread.
        repeat(300) { if (fragment.getSessionViewModel().capabilities == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(10) } }

        activity.viewModel.onFlashClick()

        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, parameters.flashMode)
        assertTrue(AppConfig().isFlashEnabled())
    }

    @Test
    fun theCameraPermissionAskAndTheUpgradeReachTheirHandlers() {
        val activity = start()

        activity.viewModel.onAskCameraPermissionClick()
        activity.viewModel.performUpgrade()
        idle()

        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        assertTrue(ShadowLog.getLogs().any { it.msg == "ShowSubscription:upgrade" })
    }
}
