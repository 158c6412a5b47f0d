/*
 * Tests CameraController against Robolectric's shadow of the deprecated android.hardware.Camera
 * API, hence the file-level suppression. startedController registers a back camera and writes
 * zoom, zoom-ratio and flash values into the shadow's Parameters. It then builds a controller
 * whose error callback appends to errors, and requires start to return true. Each test calls a
 * setter and reads the camera's Parameters back through params to see what reached the camera.
 */
@file:Suppress("DEPRECATION")

package unnamed

import android.hardware.Camera
import android.os.Looper
import com.zenrolio.mirror.camera.view.CameraPreview
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

@RunWith(RobolectricTestRunner::class)
class CameraControllerTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private val errors = mutableListOf<Throwable>()

    /** Robolectric keeps statics between tests, while each test starts a new application. */
    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    /** A back camera with zoom ratios 1x..4x and a torch; the shadow's exposure range is -6..6. */
    private fun startedController(): CameraController {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        params().apply {
            set("zoom-supported", "true")
            set("max-zoom", "3")
            set("zoom-ratios", "100,150,200,400")
            set("flash-mode-values", "off,torch")
            set("flash-mode", "off")
        }
        val controller = CameraController(context, CameraPreview(context), {}, { errors += it }, emptyArray())
        // start suspends, so runBlocking waits for its result here.
        assertTrue(runBlocking { controller.start() })
        return controller
    }

    /** The shadow keeps one Parameters object per camera id. */
    private fun params(): Camera.Parameters = Camera.open(0).parameters

    @Test
    fun startReportsTheCameraCapabilities() {
        val capabilities = runBlocking { startedController().getCapabilitiesAsync() }.getOrThrow()
        assertEquals(listOf(100, 150, 200, 400), capabilities.zoomRatios)
        assertEquals((-6..6).toList(), capabilities.exposureRange)
    }

    @Test
    fun startWithoutBackCameraFailsAndReportsTheError() {
        val controller = CameraController(context, CameraPreview(context), {}, { errors += it }, emptyArray())
        // No camera info was added, so start returns false; idle lets the error reach the callback
        // through the main looper.
        assertFalse(runBlocking { controller.start() })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, errors.size)
    }

    @Test
    fun setZoomPercentPicksTheRatioAndTheCameraZoom() {
        val controller = startedController()
        // 100% picks the last ratio, 4x at zoom index 3; 50% gives 2x at index 2; -20% is held at
        // the first ratio, 1x at index 0.
        assertEquals(4f, controller.setZoomPercent(100).getOrThrow())
        assertEquals(3, params().zoom)
        assertEquals(2f, controller.setZoomPercent(50).getOrThrow())
        assertEquals(2, params().zoom)
        assertEquals(1f, controller.setZoomPercent(-20).getOrThrow())
        assertEquals(0, params().zoom)
    }

    @Test
    fun setExposurePercentStaysInTheCameraRange() {
        val controller = startedController()
        // Each step of 5 from 0 to 100, 21 values in all, must land in -6..6 and be the value
        // written to the camera.
        for (percent in 0..100 step 5) {
            val exposure = controller.setExposurePercent(percent).getOrThrow()
            assertTrue(exposure in -6..6)
            assertEquals(exposure, params().exposureCompensation)
        }
        // The ends of the percent range map to the ends of the exposure range: 0% to -6 and 100%
        // to 6.
        assertEquals(-6, controller.setExposurePercent(0).getOrThrow())
        assertEquals(6, controller.setExposurePercent(100).getOrThrow())
    }

    @Test
    fun setFlashEnabledSwitchesTheTorch() {
        val controller = startedController()
        // Enabling sets the torch mode; disabling sets the mode back to off.
        controller.setFlashEnabled(true)
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, params().flashMode)
        controller.setFlashEnabled(false)
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, params().flashMode)
    }
}
