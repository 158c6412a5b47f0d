/*
 * Robolectric tests that draw a light page with dark blocks, pass it to the camera view model's
 * freeze, press the read-text button and check what follows. They check the detected areas on the
 * photo preview, a toast for a blank page, the intent that starts TextListActivity, and the text
 * spoken through the text-to-speech shadow. startCamera must run before each test: it grants the
 * camera permission, registers one back camera, builds MainActivity and waits until the fragment's
 * camera runs. Every asynchronous step is awaited by polling through await rather than by a fixed
 * delay.
 */
package zenvetec.mirror

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Camera
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.util.ReflectionHelpers
import com.zenrolio.mirror.text.preview.TextListActivity
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast
import unnamed.CameraControllersFragment
import unnamed.PurchaseManager
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R
import java.time.Duration

/** Reading text on the frozen frame of the main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextReadingTest {

    private lateinit var activity: MainActivity
    private lateinit var fragment: CameraControllersFragment
    /**
     * A getter, so each access reads the view binding of the fragment that startCamera assigned.
     */
    private val content get() = fragment.viewBinding.content

    @Before
    fun startCamera() {
        // Done before the activity is built, so the grant is already in place while the activity
        // sets itself up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Camera id 0 is registered as back-facing, so the shadow camera service reports exactly
        // one camera.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // setup() takes the activity through create, start, postCreate, resume and visible.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs one second of pending main-looper work, so the nav host has placed its start
        // fragment before the lookup below.
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // If the primary navigation fragment is null or is another type, this cast throws and
        // setup fails.
        fragment = host.childFragmentManager.primaryNavigationFragment as CameraControllersFragment
        await { fragment.getSessionViewModel().getCamera().isRunning() }
    }

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    /**
     * Runs up to 300 rounds. Each round advances the main looper 10 ms, checks done, then sleeps
     * 10 ms of real time so background threads can progress. That gives at most about 3 s of
     * looper time and 3 s of wall time before the AssertionError.
     */
    private fun await(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** A light page with [blocks] dark text blocks, frozen on the main screen. */
    private fun freezePage(blocks: Int) {
        // A 480×640 page. Each block i is drawn at x 60–420 and y 80+180i to 140+180i, so three
        // blocks span y 80–140, 260–320 and 440–500. A fourth block would start at y 620 and be
        // clipped at 640. With 0 blocks the page stays plain white.
        val page = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(page)
        canvas.drawColor(Color.WHITE)
        val ink = Paint().apply { color = Color.BLACK }
        repeat(blocks) { canvas.drawRect(60f, 80f + it * 180f, 420f, 140f + it * 180f, ink) }
        fragment.getCameraViewModel().freeze(page)
        idle()
    }

    @Test
    fun readTextHighlightsEachDarkBlockOfTheFrozenFrame() {
        freezePage(3)
        content.readTextButton.performClick()
        // The wait ends as soon as any area is detected; the next line then requires exactly
        // three.
        await { content.photoPreview.getDetectedAreas().isNotEmpty() }
        assertEquals(3, content.photoPreview.getDetectedAreas().size)
        // The child at index 1 is taken to be the highlight overlay, so this check depends on the
        // preview's child order.
        val highlight = content.photoPreview.getChildAt(1)
        assertTrue(highlight.alpha > 0f)
        assertEquals(View.VISIBLE, highlight.visibility)
    }

    @Test
    fun aBlankFrameGivesTheTextNotDetectedMessage() {
        freezePage(0)
        content.readTextButton.performClick()
        // Waits for any toast, then checks that its text is the not-detected string.
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.text_not_detected), ShadowToast.getTextOfLatestToast())
        assertEquals(0, content.photoPreview.getDetectedAreas().size)
    }

    @Test
    fun aTapOnABlockOpensTheTextListOnItsText() {
        freezePage(3)
        content.readTextButton.performClick()
        await { content.photoPreview.getDetectedAreas().size == 3 }
        val block = content.photoPreview.getDetectedAreas()[1]
        val image = content.photoPreview.getImageContainer()
        // DOWN and UP at the same point, sharing one down time and 50 ms apart, make a tap on the
        // centre of the second area.
        val time = SystemClock.uptimeMillis()
        image.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, block.centerX(), block.centerY(), 0))
        image.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, block.centerX(), block.centerY(), 0))
        idle()

        val intent = shadowOf(activity).nextStartedActivity!!
        assertEquals(TextListActivity::class.java.name, intent.component!!.className)
        // All three texts are passed, and the selected index is 1, the zero-based index of the
        // tapped block; the -1 defaults make a missing extra fail.
        assertEquals(3, intent.getStringArrayListExtra("ALL_ITEMS_EXT")!!.size)
        assertEquals(1, intent.getIntExtra("SELECTED_ITEM_EXT", -1))

        val list = Robolectric.buildActivity(TextListActivity::class.java, intent).setup().get()
        // Finishing at once checks that the list returns the same selected index it was opened
        // with.
        list.finish()
        assertEquals(1, shadowOf(list).resultIntent.getIntExtra("SELECTED_ITEM_RESULT_EXT", -1))
    }

    /** The text list opened from a tap on the frame's second block. */
    private fun openTextList(): TextListActivity {
        freezePage(3)
        content.readTextButton.performClick()
        await { content.photoPreview.getDetectedAreas().size == 3 }
        val block = content.photoPreview.getDetectedAreas()[1]
        val image = content.photoPreview.getImageContainer()
        val time = SystemClock.uptimeMillis()
        image.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, block.centerX(), block.centerY(), 0))
        image.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, block.centerX(), block.centerY(), 0))
        idle()
        // nextStartedActivity is consumed on read. Idling after setup lets the list's Compose
        // content settle before its nodes are searched.
        return Robolectric.buildActivity(TextListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get().also { idle() }
    }

    /** Clicks the Compose node of any window that [label] names (its text or content description). */
    private fun clickNode(label: String) {
        @Suppress("UNCHECKED_CAST")
        val windows = ReflectionHelpers.callInstanceMethod<List<View>>(WindowManagerGlobal.getInstance(), "getWindowViews")
        // Uses the merged semantics tree, so a clickable node counts the text of its children.
        // first throws NoSuchElementException when no node carries the label.
        val node = windows.flatMap { roots(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.first { labels(it).contains(label) }
        // Calls the click action directly instead of dispatching a touch. The config lookup throws
        // when the node has no OnClick.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Searches depth-first and stops at the first ViewRootForTest on each branch, without looking
     * inside it.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Joins the node's text strings with its content descriptions; a missing property adds an
     * empty list.
     */
    private fun labels(node: SemanticsNode) =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            node.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }

    @Test
    fun voiceReadsTheSelectedTextThroughTheSpeechEngine() {
        val list = openTextList()
        clickNode(list.getString(R.string.text_list_voice))
        await { shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText != null }
        // The spoken text must begin with "Block 2", the second block that openTextList tapped.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText.startsWith("Block 2"))
    }
}
