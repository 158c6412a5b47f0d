/*
 * Robolectric tests of the main screen's navigation drawer and the things reached from it: each
 * item's screen or event, the way back from the gallery, the menu button while the permission stub
 * is up, and the tutorial overlay. openDrawer clicks the menu button, then steps looper time and
 * the drawer's scroll by hand until the items exist. settle does the same for a fixed second so
 * that a closing slide can finish. Analytics go to a recording logger installed through
 * AnalyticsHub, so that each branch's events can be checked by name.
 */
@file:Suppress("DEPRECATION")

package unnamed

import android.Manifest
import android.hardware.Camera
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import config.AppSettings
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mirror.view.tutorial.TutorialView
import zenvetec.mobile.magnifier.R

/** The main screen's drawer (18), its about (36) and tutorial (34) items, back from the gallery (24, 51), the menu button over the permission stub, and the first-run tutorial. */
@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun showControls(): Pair<MainActivity, CameraControllersFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return activity to host.childFragmentManager.primaryNavigationFragment as CameraControllersFragment
    }

    /** Opens the drawer with the menu button; its items come in once it is open (off the main thread). */
    private fun openDrawer(fragment: CameraControllersFragment): View {
        fragment.viewBinding.content.menuButton.performClick()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Robolectric draws no frames: the drawer's slide goes on as a frame would move it.
            fragment.viewBinding.drawerLayout.computeScroll()
            // The about item is the sign that the items have loaded; the method returns the drawer
            // layout, not the item.
            fragment.viewBinding.drawerLayout.findViewById<View>(R.id.about_menu_item)?.let { return fragment.viewBinding.drawerLayout }
            Thread.sleep(10)
        }
        // After 200 passes without the items, the test fails here.
        throw AssertionError("drawer content not loaded")
    }

    @Test
    fun theMenuButtonOpensTheDrawerAndEachItemStartsItsScreen() {
        val (activity, fragment) = showControls()
        val drawer = openDrawer(fragment)
        assertTrue(fragment.viewBinding.drawerLayout.isDrawerOpen(Gravity.START))

        // The gallery, feedback and privacy items run their branches; feedback opens its form.
        val events = mutableListOf<String>()
        // The logger installed now records log messages as well as event names, so the clicks
        // below can be checked by name.
        AnalyticsHub.initialize(object : AnalyticsLogger {
            override fun log(message: String) { events += message }
            override fun logEvent(event: AnalyticsEvent2) { events += event.name }
            override fun setKey(key: String, value: String) {}
        })
        // All three items are clicked without draining between them, and the single idle below
        // runs the work they queued.
        for (id in listOf(R.id.gallery_menu_item, R.id.feedback_menu_item, R.id.privacy_menu_item)) {
            drawer.findViewById<View>(id)!!.performClick()
        }
        idle()
        // Navigate:GALLERY comes through log() and the rest come through logEvent(); containsAll
        // ignores their order and any other entries.
        assertTrue(events.containsAll(listOf("DrawerGalleryClick", "Navigate:GALLERY", "DrawerSendFeedbackClick", "DrawerPrivacyClick")))
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Settings is started for a result, so it is looked up among the activities started for
        // results.
        drawer.findViewById<View>(R.id.settings_menu_item)!!.performClick()
        assertEquals(
            "zenvetec.mirror.view.activity.SettingActivity",
            shadowOf(activity).nextStartedActivityForResult.intent.component!!.className
        )

        drawer.findViewById<View>(R.id.tutorial_menu_item)!!.performClick()
        // The tutorial item shows the overlay held by shutterLazy.
        assertEquals(View.VISIBLE, (fragment.shutterLazy.value as View).visibility)

        // About replaces the camera controls as the host's primary fragment, and its version line
        // is read from its view.
        drawer.findViewById<View>(R.id.about_menu_item)!!.performClick()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val about = host.childFragmentManager.primaryNavigationFragment as AboutFragment
        assertEquals("Version 4.1", about.requireView().findViewById<TextView>(R.id.version_text)!!.text.toString())
    }

    /** Lets the drawer's slide run to its end. */
    private fun settle(fragment: CameraControllersFragment) = repeat(50) {
        // 50 passes of 20 ms give the slide a second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        fragment.viewBinding.drawerLayout.computeScroll()
    }

    @Test
    fun theGalleryItemClosesTheDrawerAndBackFromTheGalleryReturnsToTheRunningCamera() {
        // Here the camera has permission and a back camera, so it is running when the gallery
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val (activity, fragment) = showControls()
        openDrawer(fragment).findViewById<View>(R.id.gallery_menu_item)!!.performClick()
        settle(fragment)
        assertFalse(fragment.viewBinding.drawerLayout.isDrawerOpen(Gravity.START))
        // The gallery item closes the drawer and places the gallery fragment in the activity's
        // fragment container.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ImportImageFragment)

        // Back removes the gallery fragment, and the activity stays open with the camera still
        // running.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.fragment_container))
        assertFalse(activity.isFinishing)
        assertTrue(fragment.getSessionViewModel().getCamera().isRunning())

        // On the camera screen itself, back leaves.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutTheCameraPermissionATapOnTheMenuButtonOpensTheDrawer() {
        val (activity, fragment) = showControls()
        val button = fragment.viewBinding.content.menuButton
        // The button's centre is taken in window coordinates, so the events pass through the decor
        // view's hit testing as a real tap would.
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        val x = at[0] + button.width / 2f
        val y = at[1] + button.height / 2f
        // Both events share downTime 0, and the up comes 50 ms after the down.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        settle(fragment)
        // The permission stub is up while the tap lands, and the drawer opens all the same.
        assertTrue(fragment.viewBinding.content.root.findViewById<View>(R.id.grant_permission_button)!!.isShown)
        assertTrue(fragment.viewBinding.drawerLayout.isDrawerOpen(Gravity.START))
    }

    @Test
    fun afterTheOnboardingTheTutorialPagesStepAndBackClosesThem() {
        // With this flag stored before start, the first start shows the tutorial overlay.
        AppSettings.instance.storage.setBoolean("ONBOARDING_SHOWN_KEY", true)
        val (activity, fragment) = showControls()
        val tutorial = fragment.shutterLazy.value as TutorialView
        assertEquals(View.VISIBLE, tutorial.visibility)
        val pager = tutorial.findViewById<ViewPager2>(R.id.tutorial_pager)!!
        // The overlay is measured and laid out by hand at 1080x1920 so that the pager has a size
        // and binds its first page.
        tutorial.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        tutorial.layout(0, 0, 1080, 1920)
        idle()
        // The first page's subtitle shows its place, 1 of 4, and a click on its parent moves the
        // pager to item 1.
        val page = pager.findViewById<TextView>(R.id.sub_title_text_view)!!
        assertEquals("1/4", page.text.toString())
        (page.parent as View).performClick()
        idle()
        assertEquals(1, pager.currentItem)

        // Back hides the overlay.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(View.GONE, tutorial.visibility)
    }
}
