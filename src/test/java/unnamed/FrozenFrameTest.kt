/*
 * Robolectric tests, run with native graphics so that bitmaps hold real pixels, of what the camera
 * screen does with a frozen frame. They cover capture and release, fitting, turning, filters,
 * saving, sharing, the unfreeze interstitial and the icon buttons. startCamera runs before each
 * test and leaves a started main activity with a running camera in the fields the helpers read.
 * freeze clicks capture and waits until the camera view model holds a frozen bitmap, which tests
 * compare with what the photo preview shows. Each click is followed by a second of looper time,
 * and await fails after 300 short passes.
 */
@file:Suppress("DEPRECATION")

package unnamed

import android.Manifest
import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.provider.MediaStore
import android.graphics.RectF
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import zenvetec.mirror.GalleryTest
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FrozenFrameTest {

    private lateinit var activity: MainActivity
    private lateinit var fragment: CameraControllersFragment
    /**
     * This is a getter, so each use reads the fragment's current binding.
     */
    private val content get() = fragment.viewBinding.content

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    /** The started main screen with a running camera. */
    @Before
    fun startCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        fragment = host.childFragmentManager.primaryNavigationFragment as CameraControllersFragment
        // Every test begins with the camera running, and setup fails through await if the camera
        // never starts.
        await { fragment.getSessionViewModel().getCamera().isRunning() }
    }

    /** Runs the main looper (a second later each time, past the buttons' throttle) until [done]. */
    private fun await(done: () -> Boolean) {
        // Runs up to 300 passes of 10 ms looper time and 10 ms real sleep, for work that finishes
        // off the main thread.
        repeat(300) {
            // The first start waits 300 ms (RatingSurveyRoutine) on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /**
     * Runs all the work due within the next second of looper time, delayed tasks included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    private fun freeze(): Bitmap {
        click(content.captureButton)
        // The freeze finishes off the main thread, so the click alone is not enough.
        await { fragment.getCameraViewModel().isFrozen() }
        return fragment.getCameraViewModel().frozenBitmap!!
    }

    private fun shownBitmap() = ((content.photoPreview.getImageContainer() as ImageView).drawable as BitmapDrawable).bitmap

    @Test
    fun captureFreezesTheCameraFrameAndTheVolumeKeyLetsItGo() {
        val frame = freeze()
        // The frozen bitmap matches, pixel for pixel, the frame the preview surface holds.
        assertTrue(frame.sameAs(content.cameraPreview.surfaceCameraPreview.currentFrame()))
        assertEquals(View.VISIBLE, content.photoPreview.visibility)
        assertTrue(shownBitmap().sameAs(frame))
        assertEquals(View.VISIBLE, content.saveButton.visibility)

        // onKeyDown returns true for volume down, so the key is consumed; it unfreezes the frame
        // and drops the bitmap.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        idle()
        assertFalse(fragment.getCameraViewModel().isFrozen())
        assertEquals(View.GONE, content.photoPreview.visibility)
        assertNull(fragment.getCameraViewModel().frozenBitmap)
    }

    private fun longPress(view: View) {
        val time = android.os.SystemClock.uptimeMillis()
        // The down is held for a second of looper time, past the default 500 ms long-press
        // timeout, before the up is sent.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        idle()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        idle()
    }

    /** Where the frozen frame is drawn in its view. */
    private fun drawnBounds(): RectF {
        val image = content.photoPreview.getImageContainer() as ImageView
        // The drawable's own size, mapped through the image matrix, gives the drawn rectangle in
        // view pixels.
        return RectF(0f, 0f, image.drawable.intrinsicWidth.toFloat(), image.drawable.intrinsicHeight.toFloat()).also { image.imageMatrix.mapRect(it) }
    }

    private fun assertShownWhole(bounds: RectF) {
        val view = content.photoPreview.getImageContainer()
        assertTrue("$bounds", bounds.left >= -0.5f && bounds.top >= -0.5f && bounds.right <= view.width + 0.5f && bounds.bottom <= view.height + 0.5f)
        // Fitted means one side fills the view within 1 px: a 1000x750 frame in a 1080x1920 view
        // scales by 1.08 to 1080x810, filling the width with its centre at x 540.
        assertTrue("$bounds", abs(bounds.width() - view.width) < 1f || abs(bounds.height() - view.height) < 1f)
        assertEquals(view.width / 2f, bounds.centerX(), 1f)
    }

    @Test
    fun aLongPressOnThePreviewFreezesAndASecondUnfreezes() {
        // The first long press, on the live preview, freezes; the second, on the image shown over
        // it, unfreezes.
        longPress(content.cameraPreview)
        assertTrue(fragment.getCameraViewModel().isFrozen())
        longPress(content.photoPreview.getImageContainer())
        assertFalse(fragment.getCameraViewModel().isFrozen())
    }

    /** The first frozen frame shows whole and centred, and so does the turned one. */
    @Test
    fun theFrozenFrameIsFittedInThePreview() {
        freeze()
        idle()
        assertShownWhole(drawnBounds())
        // After a turn the frame must fit again, now with its sides swapped.
        click(content.rotateButton)
        assertShownWhole(drawnBounds())
    }

    /** The controls row fits the screen while frozen. */
    @Test
    fun theFrozenControlsRowFitsTheScreen() {
        freeze()
        val row = content.controlsRoot
        for (i in 0 until row.childCount) {
            val button = row.getChildAt(i)
            // Only visible buttons are checked, and each must lie between 0 and the row's width.
            if (button.visibility == View.VISIBLE) assertTrue(button.left >= 0 && button.right <= row.width)
        }
    }

    @Test
    fun rotateTurnsTheFrozenFrame90Degrees() {
        val frame = freeze()
        click(content.rotateButton)
        // loadBitmap suspends and returns a Result; runBlocking waits for it, and getOrThrow
        // rethrows any failure.
        val turned = runBlocking { content.photoPreview.loadBitmap().getOrThrow()!! }
        assertEquals(90f, content.photoPreview.getManualRotation())
        // A 90 degree turn swaps width and height.
        assertEquals(frame.height, turned.width)
        assertEquals(frame.width, turned.height)
    }

    @Test
    fun theNegativeFilterInvertsTheFrozenFrameAndAPremiumFilterStaysLocked() {
        val frame = freeze()
        click(content.filtersButton)
        val rows = content.filterSelector.findViewById<RecyclerView>(R.id.filtersView)!!
        // Rows are laid out in order, so once row 2 exists, both rows the test clicks are there.
        await { rows.findViewHolderForAdapterPosition(2) != null }
        click(rows.findViewHolderForAdapterPosition(1)!!.itemView)

        val negative = shownBitmap()
        for ((x, y) in listOf(0 to 0, frame.width / 2 to frame.height / 3)) {
            // xor with 0xFFFFFF flips the red, green and blue bytes and keeps alpha, so an opaque
            // 0xFF204060 becomes 0xFFDFBF9F.
            assertEquals(frame.getPixel(x, y) xor 0xFFFFFF, negative.getPixel(x, y))
        }
        assertEquals("NEGATIVE", fragment.getCameraViewModel().filterState.value.name)

        // Row 2 is a premium filter, so for the unpaid user the click keeps NEGATIVE and leaves
        // the shown bitmap unchanged.
        click(rows.findViewHolderForAdapterPosition(2)!!.itemView)
        assertEquals("NEGATIVE", fragment.getCameraViewModel().filterState.value.name)
        assertTrue(shownBitmap().sameAs(negative))
    }

    @Test
    fun theNegativeFilterChosenWhileLiveInvertsTheLivePreview() {
        val preview = content.cameraPreview
        // Draws the preview view into a new bitmap of its size, so the on-screen image can be
        // compared.
        fun shot() = Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888).also { preview.draw(android.graphics.Canvas(it)) }
        val before = shot()
        click(content.filtersButton)
        val rows = content.filterSelector.findViewById<RecyclerView>(R.id.filtersView)!!
        await { rows.findViewHolderForAdapterPosition(1) != null }
        click(rows.findViewHolderForAdapterPosition(1)!!.itemView)

        val after = shot()
        val (x, y) = preview.width / 2 to preview.height / 2
        assertEquals(before.getPixel(x, y) xor 0xFFFFFF, after.getPixel(x, y))
    }

    @Test
    fun saveWritesTheFrozenFrameToThePicturesCollection() {
        // A fake media store is registered under the MediaStore authority so that the save has
        // somewhere to insert and write.
        val store = Robolectric.setupContentProvider(GalleryTest.DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        val frame = freeze()

        click(content.saveButton)
        // Waits for one row and for the save job to end, so the image bytes are written before
        // they are read.
        await { store.count() == 1 && fragment.getCameraViewModel().saveJob?.isActive == false }
        val resolver = BaseApplication.getInstance().contentResolver
        resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id", "_display_name"), null, null, null)!!.use {
            it.moveToFirst()
            // Named as the gallery lists the app's images.
            assertTrue(it.getString(1).startsWith("mir_"))
            // Appending the row's _id to the collection URI gives the image's own content URI.
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(0))
            val saved = resolver.openInputStream(uri)!!.use { input -> android.graphics.BitmapFactory.decodeStream(input) }
            assertEquals(frame.width, saved.width)
        }
    }

    /** Below Android 10 a save without the storage permission shows the permission dialog; its grant saves. */
    @Test
    fun belowAndroid10SaveAsksForTheStoragePermissionFirst() {
        freeze()
        // SDK_INT is 28 only during the click, and the finally block puts 35 back even if the
        // click throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            click(content.saveButton)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        assertEquals(activity.getString(R.string.storage_permission_dialog_text), shadowOf(dialog).message.toString())
        // No insert has happened yet, because the save waits for the permission.
        assertEquals(0, shadowOf(BaseApplication.getInstance().contentResolver).insertStatements.size)

        // The dialog's positive button makes the real request, for write access to external
        // storage.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The permission is granted in the shadow application and then reported, which lets the
        // held save make its single insert.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        await { shadowOf(BaseApplication.getInstance().contentResolver).insertStatements.size == 1 }
    }

    @Test
    fun shareSendsTheFrozenFrameThroughTheFileProvider() {
        freeze()
        click(content.shareButton)
        var chooser: Intent? = null
        // The share finishes off the main thread, and the first activity it starts is kept as the
        // chooser.
        await { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }

        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the send intent, which carries the image as a content URI from the
        // app's file provider.
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("zenvetec.mobile.magnifier.provider", uri.authority)
        // The URI must open through the content resolver and yield a non-empty file.
        assertTrue(activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.isNotEmpty())
    }

    /** No unfreeze interstitial shows in the first three sessions; from the fourth it shows, then is dismissed. */
    @Test
    fun theUnfreezeInterstitialIsGatedByTheSessionCount() {
        // Reads the interstitial listener's log lines and keeps each message only up to its first
        // " (".
        fun shows() = ShadowLog.getLogsForTag("LoggingInterstitialAdShowListener").map { it.msg.substringBefore(" (") }
        val app = BaseApplication.getInstance()

        // Session 3: freeze, then a second capture click unfreezes, and no ad line is logged.
        app.analyticsSession = session(3)
        freeze()
        click(content.captureButton)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), shows())

        // Session 4: the same unfreeze displays and then dismisses the interstitial; the first
        // round logged nothing, so these are the only two lines.
        app.analyticsSession = session(4)
        freeze()
        click(content.captureButton)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Displaying interstitial 'Main'", "Dismissed interstitial 'Main'"), shows())
    }

    /** The icon buttons (5-12): each keeps the word of its art and shows its state; their labels stay on one line. */
    @Test
    fun theIconButtonsShowTheirWordsTheirStatesAndOneLineLabels() {
        // Renders the button's first child, its icon view, into a bitmap of the view's size.
        fun icon(button: IconTextButton) = (button.getChildAt(0) as ImageView).let { view ->
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        }
        // Counts opaque dark pixels (alpha over 200 and red+green+blue under 240) and takes them
        // as the words drawn in the art.
        fun words(image: Bitmap) = (0 until image.width * image.height).count {
            val pixel = image.getPixel(it % image.width, it / image.width)
            Color.alpha(pixel) > 200 && Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 240
        }
        fun fullLabel(button: IconTextButton, text: String) {
            val label = button.getChildAt(1) as TextView
            assertEquals(View.VISIBLE, label.visibility)
            assertEquals(text, label.text.toString())
            assertEquals(1, label.lineCount)
            // The measured text must fit the label's width minus its padding, with half a pixel of
            // slack.
            assertTrue(label.paint.measureText(text) <= label.width - label.totalPaddingLeft - label.totalPaddingRight + 0.5f)
        }

        fullLabel(content.readTextButton, "Read text")
        val filters = icon(content.filtersButton)
        val readText = icon(content.readTextButton)
        assertTrue(words(filters) > 0 && words(readText) > 0)
        // Filters are marked for the unpaid user (blue); read text is off (the art's grey).
        val top = { image: Bitmap -> image.getPixel(image.width / 2, image.height / 8) }
        // Sampled one eighth of the way down the middle, the filters icon must be clearly more
        // blue than red, while read text's red and blue stay within 10 of each other.
        assertTrue(Color.blue(top(filters)) - Color.red(top(filters)) > 40)
        assertTrue(abs(Color.blue(top(readText)) - Color.red(top(readText))) < 10)

        // Once frozen, the filters label shows in full and the rotate icon also carries words.
        freeze()
        fullLabel(content.filtersButton, "Filters")
        assertTrue(words(icon(content.rotateButton)) > 0)
    }

    private fun session(number: Int): AnalyticsSession {
        // A fresh store with its session counter at number - 1, used with a clock fixed at 0.
        val store = DefaultKeyValueStore()
        store.setInt("analytics_session_number", number - 1)
        return AnalyticsSession(store) { 0L }
    }
}
