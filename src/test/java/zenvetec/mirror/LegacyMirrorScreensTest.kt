@file:Suppress("DEPRECATION")

package zenvetec.mirror

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Camera
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

    @After
    fun endProcess() {
        PurchaseManager.instance = null
        BaseApplication.instance = null
    }

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The picture [view] draws now. */
    private fun drawn(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    @Test
    fun appearanceReviewRecordsTwoFrontCameraFramesAndScrubsThem() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val intent = Intent(ApplicationProvider.getApplicationContext(), AppearanceReviewActivity::class.java)
        val activity = Robolectric.buildActivity(AppearanceReviewActivity::class.java, intent).setup().get()
        idle()
        val record = activity.findViewById<View>(R.id.start_record)!!
        assertEquals(View.VISIBLE, record.visibility)

        record.performClick()
        idle()
        // The front camera now sees a black picture: the second frame records it.
        val preview = activity.findViewById<Preview>(R.id.preview)!!
        val camera: Camera = ReflectionHelpers.getField(ReflectionHelpers.getField<Any>(preview.fotoapparat, "device"), "camera")
        val size = camera.parameters.previewSize
        shadowOf(camera).invokePreviewCallback(ByteArray(size.width * size.height * 3 / 2))
        idle(66)
        record.performClick()
        idle()

        assertEquals(2, RecordingStorage.getRecordedFiles(activity).size)
        assertEquals(View.GONE, preview.visibility)
        // The first playback shows its how-to; a tap on it shows the seek bar.
        activity.findViewById<View>(R.id.howto)!!.performClick()
        val seekBar = activity.findViewById<SeekBar>(R.id.seek_bar)!!
        assertEquals(View.VISIBLE, seekBar.visibility)
        assertEquals(2, seekBar.max)

        val frames = activity.findViewById<RotatedImageView>(R.id.preview_image)!!
        seekBar.progress = 2
        seekBar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        val second = drawn(frames)
        seekBar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        val first = drawn(frames)
        val x = frames.width / 2
        val y = frames.height / 2
        assertEquals(0xff000000.toInt(), second.getPixel(x, y))
        assertNotEquals(second.getPixel(x, y), first.getPixel(x, y))

        idle()
        activity.findViewById<View>(R.id.button_feedback)!!.performClick()
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).nextStartedActivity.action)
    }
}
