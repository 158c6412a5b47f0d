/*
 * Robolectric tests that start the main activity and check the camera controls fragment that its
 * navigation host shows as primary: the layout, the camera permission flow and the first preview
 * start. Each test builds the activity through showControls, which drains the main looper so the
 * navigation host has attached the fragment before it is looked up. A permission answer is fed
 * back by calling the activity's onRequestPermissionsResult with the request Robolectric recorded.
 * awaitCameraStart then alternates looper time with real sleeps until the session view model
 * reports capabilities.
 */
@file:Suppress("DEPRECATION")

package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

@RunWith(RobolectricTestRunner::class)
class CameraControllersFragmentTest {

    /** Robolectric keeps statics between tests, while each test starts a new application. */
    @After
    fun endProcess() {
        // Without this, the next test could find the purchase manager built for this test's
        // application.
        PurchaseManager.instance = null
    }

    /**
     * Runs only the tasks already due on the paused main looper and leaves its clock where it is,
     * so delayed work stays queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The camera controls that the main activity's navigation host shows. */
    private fun showControls(): Pair<MainActivity, CameraControllersFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // This lookup needs the idle above, and the cast fails unless the host's primary fragment
        // is the camera controls.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return activity to host.childFragmentManager.primaryNavigationFragment as CameraControllersFragment
    }

    private fun grantButton(fragment: CameraControllersFragment) =
        fragment.requireView().findViewById<Button>(R.id.grant_permission_button)!!

    /** Waits for the camera start, which runs off the main thread. */
    private fun awaitCameraStart(session: SessionViewModel) {
        // Runs at most 200 passes of 10 ms looper time and 10 ms real sleep; on timeout it returns
        // quietly and the caller's assertions fail instead.
        repeat(200) {
            // The first start waits 300 ms (RatingSurveyRoutine) on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (session.capabilities != null) return
            Thread.sleep(10)
        }
    }

    @Test
    fun showsTheCameraControlsLayout() {
        val (_, fragment) = showControls()
        val view = fragment.requireView()
        assertNotNull(view.findViewById<View>(R.id.camera_preview))
        // The zoom bar's scale is 0..10000 even with no camera registered and no permission
        // granted.
        assertEquals(10000, fragment.viewBinding.content.zoomSeekBar.max)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.capture_button)!!.visibility)
    }

    @Test
    fun withoutCameraPermissionTheGrantButtonAsksForItAndTheGrantStartsThePreview() {
        // A back camera is registered so that the grant has a camera to start.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val (activity, fragment) = showControls()
        val button = grantButton(fragment)
        assertTrue(button.isShown)
        assertEquals("Grant", button.text.toString())
        val description = fragment.requireView().findViewById<TextView>(R.id.permission_description_text_view)!!
        assertTrue(description.text.contains("access to the camera"))

        // The first click asks for the permission, and Robolectric records the request instead of
        // showing a dialog.
        button.performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)

        // The grant goes into the shadow application first, because the permission check reads it
        // there and not from the result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        awaitCameraStart(fragment.getSessionViewModel())
        assertFalse(button.isShown)
        assertTrue(fragment.getSessionViewModel().getCamera().isRunning())
    }

    @Test
    fun afterAPermanentDenialTheButtonOpensTheAppSettings() {
        val (activity, fragment) = showControls()
        grantButton(fragment).performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric's rationale check answers false unless it is set, so this single denial
        // reads as permanent and the button turns into Settings.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals("Settings", grantButton(fragment).text.toString())

        grantButton(fragment).performClick()
        idle()
        // The second click opens the app's details settings for this package rather than asking
        // again.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals("package:" + activity.packageName, started.dataString)
    }

    @Test
    fun withCameraPermissionThePreviewStartsAndReportsTheZoomRange() {
        // The permission and camera are ready before start, so the first start opens the camera;
        // the four zoom ratios give indices 0 to 3, from 1x to 4x.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        Camera.open(0).parameters.apply {
            set("zoom-supported", "true")
            set("max-zoom", "3")
            set("zoom-ratios", "100,150,200,400")
        }
        val (_, fragment) = showControls()
        val session = fragment.getSessionViewModel()
        awaitCameraStart(session)

        // The first start fits the zoom range: 4 steps (4x), widened to reach 32.
        assertEquals(ZoomRange(0f, 32f, 4f, 8f, 0f), session.zoomRange.value)
        // With the preview running and the zoom bar usable, the grant button stays hidden.
        assertTrue(session.getCamera().isRunning())
        assertTrue(fragment.viewBinding.content.zoomSeekBar.isEnabled)
        assertFalse(grantButton(fragment).isShown)
    }
}
