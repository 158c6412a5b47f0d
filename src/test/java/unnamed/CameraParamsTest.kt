/*
 * Robolectric tests that drive the camera controls' seek bars, flash button and preview gestures
 * on a fake back camera. They check both the labels shown and the values written into the camera
 * parameters. startControls grants the permission, registers the camera with zoom and flash values
 * and starts the main activity. It waits for the session's capabilities and then returns the
 * fragment along with the Parameters object that the assertions read. press sends arrow key
 * presses to a seek bar and drains the looper once; touch sends single motion events straight to a
 * view.
 */
@file:Suppress("DEPRECATION")

package unnamed

import android.Manifest
import android.hardware.Camera
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/** Zoom, brightness, torch and tap to focus on the started main screen's camera controls. */
@RunWith(RobolectricTestRunner::class)
class CameraParamsTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the main screen on a back camera with zoom ratios 1x-4x, exposure -6..6 and [flashModes]; returns its controls and the camera's parameters. */
    private fun startControls(flashModes: String = "off,torch"): Pair<CameraControllersFragment, Camera.Parameters> {
        // The permission and camera are set before the activity starts, so its first start opens
        // this camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // The test keeps this Parameters object and reads the app's zoom, exposure and flash
        // settings back from it.
        val parameters = Camera.open(0).parameters.apply {
            set("zoom-supported", "true")
            set("max-zoom", "3")
            set("zoom-ratios", "100,150,200,400")
            set("flash-mode-values", flashModes)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Draining the looper lets the navigation host attach its start fragment before it is
        // looked up.
        idle()
        val fragment = host.childFragmentManager.primaryNavigationFragment as CameraControllersFragment
        // The camera starts, and its capabilities are read, off the main thread.
        var settled = 0
        repeat(200) {
            // The first start waits 300 ms (RatingSurveyRoutine) on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // settled grows only on passes where capabilities are set, so the loop runs five more
            // passes after they appear and returns on the sixth, giving follow-up work time to
            // finish.
            if (fragment.getSessionViewModel().capabilities != null && ++settled > 5) return fragment to parameters
            Thread.sleep(10)
        }
        // This is reached only after 200 passes; the fragment is returned as it is, and the
        // assertions show what failed to settle.
        return fragment to parameters
    }

    private fun press(bar: SeekBar, keyCode: Int, times: Int) {
        // Every press goes in before the single drain, and each ACTION_DOWN moves the bar one key
        // step from where the last one left it.
        repeat(times) { bar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode)) }
        idle()
    }

    private fun label(fragment: CameraControllersFragment) =
        fragment.requireView().findViewById<TextView>(R.id.value_label)!!.text.toString()

    private fun touch(view: View, action: Int, time: Long, x: Float, y: Float) {
        val start = SystemClock.uptimeMillis()
        // downTime is the current uptime and eventTime comes [time] ms later; x and y are in the
        // view's own coordinates, and the event goes to [view] alone.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + time, action, x, y, 0))
    }

    @Test
    fun zoomSeekBarSetsTheCameraZoomAndTheLabelShowsTheFactor() {
        val (fragment, parameters) = startControls()
        // Fourteen right presses are expected to land on zoom index 2, whose ratio of 200 reads as
        // x2.0.
        press(fragment.viewBinding.content.zoomSeekBar, KeyEvent.KEYCODE_DPAD_RIGHT, 14)

        assertEquals(2, parameters.zoom)
        assertEquals("x2.0", label(fragment))
    }

    @Test
    fun brightnessSeekBarSetsTheExposureCompensationAndTheLabel() {
        val (fragment, parameters) = startControls()
        // Twenty-five right presses are expected to reach +3 compensation, shown with a sign and
        // one decimal.
        press(fragment.viewBinding.content.brightnessSeekBar, KeyEvent.KEYCODE_DPAD_RIGHT, 25)

        assertEquals(3, parameters.exposureCompensation)
        assertEquals("+3.0ev", label(fragment))
    }

    @Test
    fun flashButtonSwitchesTheTorchAndItsIcon() {
        val (fragment, parameters) = startControls()
        val button = fragment.viewBinding.content.flashButton
        val icon = button.getChildAt(0) as ImageView

        // The first click turns the torch on, swaps in the on icon and shows a toast; the second
        // click turns the torch off again.
        button.performClick()
        idle()
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, parameters.flashMode)
        assertEquals(R.drawable.ic_flash_on_new, shadowOf(icon.drawable).createdFromResId)
        assertEquals("Light on", ShadowToast.getTextOfLatestToast())

        button.performClick()
        idle()
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, parameters.flashMode)
        assertEquals(R.drawable.ic_flash_off_new, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun doubleTapOnThePreviewSwitchesTheTorch() {
        val (fragment, parameters) = startControls()
        val preview = fragment.viewBinding.content.cameraPreview
        // These are two 50 ms taps, and the second press comes 150 ms after the first, well inside
        // the default 300 ms double-tap timeout.
        touch(preview, MotionEvent.ACTION_DOWN, 0, 50f, 50f)
        touch(preview, MotionEvent.ACTION_UP, 50, 50f, 50f)
        touch(preview, MotionEvent.ACTION_DOWN, 150, 50f, 50f)
        touch(preview, MotionEvent.ACTION_UP, 200, 50f, 50f)
        idle()

        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, parameters.flashMode)
    }

    @Test
    fun aCameraWithoutATorchHidesTheFlashButton() {
        // Only off is offered, so the camera has no torch mode.
        val (fragment, parameters) = startControls(flashModes = "off")
        val button = fragment.viewBinding.content.flashButton
        assertEquals(View.GONE, button.visibility)

        // performClick runs the listener even on a gone view, yet the torch state stays off and
        // the flash mode keeps FLASH_MODE_AUTO.
        button.performClick()
        idle()
        assertEquals(false, fragment.getSessionViewModel().flashState.value)
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, parameters.flashMode)
    }

    @Test
    fun tapOnThePreviewFocusesThereAndShowsTheFocusRing() {
        val (fragment, parameters) = startControls()
        val preview = fragment.viewBinding.content.cameraPreview
        touch(preview, MotionEvent.ACTION_DOWN, 0, 80f, 120f)
        touch(preview, MotionEvent.ACTION_UP, 50, 80f, 120f)
        // 400 ms runs past the default 300 ms double-tap timeout, so the lone tap can no longer
        // become the start of a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        assertEquals(View.VISIBLE, preview.focusRing.visibility)
        // The ring's centre, its translation plus half its width, must sit within 1 px of the
        // tap's x.
        assertEquals(80f, preview.focusRing.translationX + preview.focusRing.width / 2f, 1f)
        // Focus areas span -1000..1000 across the preview: on a 400 px wide preview, a tap at 80
        // gives 80/400*2000-1000 = -600.
        val x = (80f / preview.width * 2000 - 1000).toInt()
        // single() also checks that exactly one focus area was set.
        val area = parameters.focusAreas!!.single().rect
        assertEquals(x.toFloat(), area.exactCenterX(), 1f)
        assertNotNull(parameters.meteringAreas)
    }

    @Test
    fun zoomStaysWithinTheCameraRange() {
        val (fragment, parameters) = startControls()
        val bar = fragment.viewBinding.content.zoomSeekBar
        // Thirty presses run past the end: the bar stops at 10000 and the camera stops at its last
        // index, 3, the 400 ratio.
        press(bar, KeyEvent.KEYCODE_DPAD_RIGHT, 30)
        assertEquals(10000, bar.progress)
        assertEquals(3, parameters.zoom)

        // Two swipes up over the whole preview go no further than the greatest zoom.
        val preview = fragment.viewBinding.content.cameraPreview
        repeat(2) {
            // Each swipe starts at the bottom edge, moves up the whole height in ten 10 ms steps,
            // then lifts at the top.
            touch(preview, MotionEvent.ACTION_DOWN, 0, 100f, preview.height - 1f)
            for (step in 1..10) touch(preview, MotionEvent.ACTION_MOVE, step * 10L, 100f, preview.height * (1 - step / 10f))
            touch(preview, MotionEvent.ACTION_UP, 110, 100f, 0f)
            idle()
        }
        // Neither the camera zoom nor the session's zoom state, which uses the bar's 0..10000
        // scale, goes past the top.
        assertEquals(3, parameters.zoom)
        assertEquals(10000, fragment.getSessionViewModel().zoomState.value)

        // Thirty left presses bring the bar back to zoom index 0, the 100 ratio, shown as x1.0.
        press(bar, KeyEvent.KEYCODE_DPAD_LEFT, 30)
        assertEquals(0, parameters.zoom)
        assertEquals("x1.0", label(fragment))
    }

    @Test
    fun horizontalSwipeOnThePreviewChangesTheBrightness() {
        val (fragment, parameters) = startControls()
        val preview = fragment.viewBinding.content.cameraPreview
        touch(preview, MotionEvent.ACTION_DOWN, 0, 0f, 100f)
        // The pointer moves right by a fortieth of the width per step, a quarter of the width in
        // all, with no vertical motion.
        for (step in 1..10) touch(preview, MotionEvent.ACTION_MOVE, step * 10L, preview.width * step / 40f, 100f)
        touch(preview, MotionEvent.ACTION_UP, 110, preview.width / 4f, 100f)
        idle()

        // The swipe leaves the exposure state at 75, which goes with +3 on the camera's -6..6
        // range.
        assertEquals(75, fragment.getSessionViewModel().exposureState.value)
        assertEquals(3, parameters.exposureCompensation)
    }

    @Test
    fun exposureStaysWithinTheCameraRange() {
        val (fragment, parameters) = startControls()
        val bar = fragment.viewBinding.content.brightnessSeekBar
        // Sixty presses overshoot, and compensation stops at the camera's +6.
        press(bar, KeyEvent.KEYCODE_DPAD_RIGHT, 60)
        assertEquals(6, parameters.exposureCompensation)
        assertEquals("+6.0ev", label(fragment))

        // A hundred and ten presses back overshoot the other end and stop at -6.
        press(bar, KeyEvent.KEYCODE_DPAD_LEFT, 110)
        assertEquals(-6, parameters.exposureCompensation)
        // A negative label has a space before its minus sign.
        assertEquals(" -6.0ev", label(fragment))
    }
}
