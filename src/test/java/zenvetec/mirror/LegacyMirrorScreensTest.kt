/*
 * Drives AppearanceReviewActivity and MainActivity under Robolectric with native graphics, so
 * views really draw and their pixels can be compared. Each test first registers shadow cameras,
 * then builds the activity with setup() and runs the main looper with idle(), so posted camera and
 * UI work finishes before any view is read. Camera frames and flash state are reached by
 * reflection from the Preview's fotoapparat object down to its Camera, whose shadow feeds preview
 * frames and reports parameters. After each test, pending posted tasks run and the static
 * singletons are cleared.
 */
@file:Suppress("DEPRECATION")

package zenvetec.mirror

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Camera
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import com.zenrolio.foundation.android.userinteraction.drawer.DrawerSwitchItem
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.util.ReflectionHelpers
import unnamed.BaseApplication
import unnamed.PurchaseManager
import zenvetec.mirror.utils.RecordingStorage
import zenvetec.mobile.magnifier.R

/** The other version's mirror screens, each started from its intent as the manifest declares it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyMirrorScreensTest {

    /**
     * Runs pending main-looper tasks first, then clears the PurchaseManager and BaseApplication
     * singletons so the next test's new application sets up its own.
     */
    @After
    fun endProcess() {
        // ButterKnife re-enables clicks (a static switch) in a posted task: it runs before the next test.
        idle()
        PurchaseManager.instance = null
        BaseApplication.instance = null
    }

    /**
     * Advances the paused main looper's clock by millis and runs the tasks due by then. With the
     * default of 0 it runs only what is due now, so a read made after a click needs this call
     * first.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The picture [view] draws now. */
    private fun drawn(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    @Test
    fun appearanceReviewRecordsTwoFrontCameraFramesAndScrubsThem() {
        // The device has one camera, id 0, facing front.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val intent = Intent(ApplicationProvider.getApplicationContext(), AppearanceReviewActivity::class.java)
        // setup() runs create, start and resume and makes the window visible, so views are laid
        // out and have sizes before drawn() is called on them.
        val activity = Robolectric.buildActivity(AppearanceReviewActivity::class.java, intent).setup().get()
        idle()
        val record = activity.findViewById<View>(R.id.start_record)!!
        assertEquals(View.VISIBLE, record.visibility)

        record.performClick()
        idle()
        // The front camera now sees a black picture: the second frame records it.
        val preview = activity.findViewById<Preview>(R.id.preview)!!
        // Reads the private device field of preview.fotoapparat, then that object's camera field,
        // to reach the Camera whose shadow can feed frames. If either field is renamed, this fails
        // with a reflection error.
        val camera: Camera = ReflectionHelpers.getField(ReflectionHelpers.getField<Any>(preview.fotoapparat, "device"), "camera")
        val size = camera.parameters.previewSize
        // Hands the registered preview callback one frame of zero bytes, sized width*height*3/2,
        // which is the byte count of a YUV 4:2:0 preview frame of that size.
        shadowOf(camera).invokePreviewCallback(ByteArray(size.width * size.height * 3 / 2))
        idle(66)
        record.performClick()
        idle()

        // Stopping leaves two recorded files and hides the live preview.
        assertEquals(2, RecordingStorage.getRecordedFiles(activity).size)
        assertEquals(View.GONE, preview.visibility)
        // The first playback shows its how-to; a tap on it shows the seek bar.
        activity.findViewById<View>(R.id.howto)!!.performClick()
        val seekBar = activity.findViewById<SeekBar>(R.id.seek_bar)!!
        assertEquals(View.VISIBLE, seekBar.visibility)
        // With two frames recorded, the bar's max is 2.
        assertEquals(2, seekBar.max)

        val frames = activity.findViewById<RotatedImageView>(R.id.preview_image)!!
        // Progress starts at 2, and each left key steps it down by the bar's key increment, which
        // is 1 for a max this small. So 2 to 1 shows the second frame and 1 to 0 the first.
        seekBar.progress = 2
        seekBar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        val second = drawn(frames)
        seekBar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        val first = drawn(frames)
        // The centre pixel is compared: the second frame, built from the zero buffer, must draw
        // opaque black, and the first must draw something else.
        val x = frames.width / 2
        val y = frames.height / 2
        assertEquals(0xff000000.toInt(), second.getPixel(x, y))
        assertNotEquals(second.getPixel(x, y), first.getPixel(x, y))

        idle()
        activity.findViewById<View>(R.id.button_feedback)!!.performClick()
        // nextStartedActivity takes the oldest started intent not yet read, which here must be the
        // feedback button's ACTION_SENDTO.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)
    }

    /** The legacy camera screen on a device with a front camera, whose torch [torch] tells, and a back one. */
    private fun startLegacyCameraScreen(torch: Boolean = false, granted: Boolean = true): MainActivity {
        // Adds a front camera at id 0 and a back camera at id 1. The defaults give no torch and a
        // granted camera permission.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // With torch set, the front camera's flash modes list torch and the package manager
        // reports a camera flash, so the screen finds a torch whichever of the two it checks.
        if (torch) {
            // The camera's parameters are kept per camera: the next open of the front camera has these.
            val front = Camera.open(0)
            front.parameters.set("flash-mode-values", "off,torch")
            front.release()
            shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        }
        // Without the grant, the screen starts with no camera permission, as the permission test
        // needs.
        if (granted) shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // Returns only after the main looper has been idled once, so work posted during setup has
        // run.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun legacyCameraScreenZoomsAndFreezes() {
        val activity = startLegacyCameraScreen()
        val preview = activity.findViewById<Preview>(R.id.preview)!!
        assertEquals(View.VISIBLE, preview.visibility)

        // The zoom button steps the preview from 1x to 2x and labels it.
        activity.findViewById<View>(R.id.zoom_button)!!.performClick()
        // One press steps the base zoom from 1x to 2x, and the shared value label shows x2.0.
        assertEquals(2f, preview.baseZoom)
        assertEquals("x2.0", activity.findViewById<TextView>(R.id.value_label)!!.text.toString())
        // Moving the exposure bar labels its value.
        val exposure = activity.findViewById<SeekBar>(R.id.exposure_bar)!!
        // A down, a move and an up at the bar's right edge, at mid height, drag its thumb to the
        // far end. The same label then shows a value ending in ev.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            exposure.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, exposure.width - 1f, exposure.height / 2f, 0))
        }
        assertTrue(activity.findViewById<TextView>(R.id.value_label)!!.text.endsWith("ev"))

        // Freeze shows the camera's frame still, with the rotate button; a second press resumes.
        val freeze = activity.findViewById<View>(R.id.freeze_button)!!
        val frame = activity.findViewById<View>(R.id.preview_image)!!
        freeze.performClick()
        idle()
        assertTrue(preview.isFrozen)
        assertEquals(View.VISIBLE, frame.visibility)
        val rotate = activity.findViewById<View>(R.id.rotate_button)!!
        assertEquals(View.VISIBLE, rotate.visibility)
        // It shows on the black around the frame.
        val onBlack = Bitmap.createBitmap(rotate.width, rotate.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        rotate.draw(Canvas(onBlack))
        val pixels = IntArray(rotate.width * rotate.height).also { onBlack.getPixels(it, 0, rotate.width, 0, 0, rotate.width, rotate.height) }
        assertTrue(pixels.any { it != Color.BLACK })
        // A second press clears isFrozen and hides the frame view with GONE, not INVISIBLE.
        freeze.performClick()
        idle()
        assertFalse(preview.isFrozen)
        assertEquals(View.GONE, frame.visibility)
    }

    @Test
    fun legacyCameraScreenShowsTheLightButtonOfATorchCameraAndSwitchesTheTorch() {
        // Starts with the torch mode listed and the flash feature set, so the light button shows.
        val activity = startLegacyCameraScreen(torch = true)
        val light = activity.findViewById<ImageButton>(R.id.light_button)!!
        assertEquals(View.VISIBLE, light.visibility)
        // Captured before the click, so the icon can be compared after it.
        val offIcon = drawn(light)

        light.performClick()
        val preview = activity.findViewById<Preview>(R.id.preview)!!
        // Takes the same reflective path as the recording test, here to read the flash mode the
        // button set on the camera.
        val camera: Camera = ReflectionHelpers.getField(ReflectionHelpers.getField<Any>(preview.fotoapparat, "device"), "camera")
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.parameters.flashMode)
        // The icon drawn after the click must differ from the off icon.
        assertFalse(offIcon.sameAs(drawn(light)))
    }

    @Test
    fun legacyCameraScreenDrawerIsReadableItsSwitchSetsQuickLaunchAndItsUpgradeItemOpensThePaywall() {
        val activity = startLegacyCameraScreen()
        // Opens the drawer, then moves the clock a second so the drawer's opening has time to run
        // before its items are read.
        activity.findViewById<View>(R.id.hamburger_button)!!.performClick()
        idle(1000)
        val gallery = activity.findViewById<TextView>(R.id.gallery_menu_item)!!
        // The drawer's second child is taken as the panel. Its background must be a ColorDrawable,
        // or the cast throws.
        val panel = activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!.getChildAt(1)
        // Readable here means the gallery item's text colour differs from the panel's colour.
        assertNotEquals((panel.background as ColorDrawable).color, gallery.currentTextColor)
        // This drawer has no settings item.
        assertEquals(null, activity.findViewById<View>(R.id.settings_menu_item))

        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        val quickLaunch = activity.findViewById<DrawerSwitchItem>(R.id.quick_launch_menu_item)!!
        // Switching on stores the setting and posts one notification; switching off clears the
        // setting and leaves none.
        quickLaunch.performClick()
        assertTrue(MirrorApplication.getSettings().isQuickLaunchEnabled())
        assertEquals(1, notifications.allNotifications.size)
        quickLaunch.performClick()
        assertFalse(MirrorApplication.getSettings().isQuickLaunchEnabled())
        assertEquals(0, notifications.allNotifications.size)

        // The upgrade item must start SubscriptionActivity, checked by the class name in the next
        // started intent.
        activity.findViewById<View>(R.id.upgrade_menu_item)!!.performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun legacyCameraScreenAsksForTheCameraAndStartsItOnceGranted() {
        // With no permission granted, the preview must not be ready, and the screen must have
        // asked for exactly CAMERA.
        val activity = startLegacyCameraScreen(granted = false)
        val preview = activity.findViewById<Preview>(R.id.preview)!!
        assertFalse(preview.isCameraReady)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        // Robolectric does not answer a permission request by itself. So the grant is made in the
        // shadow application, and the result is passed back by hand with the request's own code
        // and permissions.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        // Once the looper has run, the camera is ready and the preview is visible.
        assertTrue(preview.isCameraReady)
        assertEquals(View.VISIBLE, preview.visibility)
    }
}
