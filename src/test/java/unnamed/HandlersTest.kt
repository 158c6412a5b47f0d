/*
 * Drives MainActivity under Robolectric to check how its handlers behave: the dialog shown when
 * the camera cannot start, back presses that first undo zoom or close a tutorial, the sheet and
 * focus toast tied to later launches, and the notification permission request. Each test sets up
 * state through the shadow application (camera permission, a registered back camera), through
 * AppSettings storage, or by swapping in a new AnalyticsSession, and then builds the activity. The
 * camera starts off the main thread, so await alternates advancing the main looper clock with real
 * sleeps until a condition holds. Non-null session capabilities mark a camera that has started.
 */
@file:Suppress("DEPRECATION")

package unnamed

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import config.AppSettings
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/** Camera error dialog (17), back (19), what's-new sheet and focus hint (20), notification permission (21). */
@RunWith(RobolectricTestRunner::class)
class HandlersTest {

    @After
    fun endProcess() {
        // PurchaseManager.instance is static and outlives each test's application. Clearing it
        // lets the next test's application create it again instead of failing with "Already
        // initialized".
        PurchaseManager.instance = null
    }

    /**
     * Runs every task already due on the main looper without advancing its clock, so delayed tasks
     * stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Without CAMERA granted there is no camera to start; the tutorial and permission tests leave
     * this out.
     */
    private fun grantCamera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

    /**
     * Registers one back-facing camera with id 0. The one test that leaves this out is the one
     * that expects the error dialog.
     */
    private fun addCamera() =
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })

    /**
     * Builds the activity through setup and drains the looper, then takes the fragment the nav
     * host shows. The cast fails if another destination is on top.
     */
    private fun showControls(): Pair<MainActivity, CameraControllersFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return activity to host.childFragmentManager.primaryNavigationFragment as CameraControllersFragment
    }

    /** Waits until [done] holds; the camera starts off the main thread. */
    private fun await(done: () -> Boolean) {
        // Up to 300 rounds of 10 ms of looper time plus 10 ms of real sleep, so about 3 s of each.
        // On timeout it just returns, and the caller's next assertion reports the failure.
        repeat(300) {
            // The first start waits 300 ms (RatingSurveyRoutine) on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun aCameraThatFailsToStartShowsTheErrorDialogAndCloseFinishes() {
        grantCamera()
        val (activity, fragment) = showControls()
        // No camera was added, so the start fails; wait for whatever alert dialog appears.
        await { ShadowAlertDialog.getLatestAlertDialog() != null }

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Camera error", shadowOf(dialog).title.toString())
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        assertEquals("Restart", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        // Not cancelable, so back or an outside tap cannot dismiss it; the user has to pick Close
        // or Restart.
        assertFalse(shadowOf(dialog).isCancelable)
        // Zoom stays disabled while no camera runs.
        assertFalse(fragment.viewBinding.content.zoomSeekBar.isEnabled)

        // Close ends the activity, not just the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCameraThatStartsShowsNoErrorDialog() {
        grantCamera()
        addCamera()
        val (_, fragment) = showControls()
        // Capabilities become non-null only once the camera has started, so the absence of a
        // dialog is checked after a real start.
        await { fragment.getSessionViewModel().capabilities != null }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun backResetsTheZoomFirstThenFinishes() {
        grantCamera()
        addCamera()
        val (activity, fragment) = showControls()
        await { fragment.getSessionViewModel().capabilities != null }
        // Raises the zoom above 0 so the first back press has something to undo.
        fragment.viewBinding.content.zoomButton.performClick()
        idle()
        assertTrue(fragment.getSessionViewModel().zoomState.value > 0)

        // The first back press only resets zoom: the level returns to 0, camera zoom is disabled
        // and the activity is kept.
        activity.onBackPressedDispatcher.onBackPressed()
        // The zoom event is sent off the main thread.
        await { fragment.getSessionViewModel().zoomState.value == 0 }
        assertFalse(fragment.getCameraViewModel().cameraZoom.isEnabled())
        assertEquals(0, fragment.getSessionViewModel().zoomState.value)
        assertFalse(activity.isFinishing)

        // With zoom already at 0, the next back press falls through to finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backClosesAShownTutorialBeforeLeaving() {
        // Needs no camera, because the tutorial view is forced visible by hand.
        val (activity, fragment) = showControls()
        val tutorial = fragment.shutterLazy.value as View
        tutorial.visibility = View.VISIBLE

        // Back hides the tutorial (GONE) and is consumed there, so the activity stays.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(View.GONE, tutorial.visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aLaterLaunchAfterAWorkingStartShowsTheTryMaxZoomSheetOnce() {
        grantCamera()
        addCamera()
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // The first launch with a working camera stores RATING_SHOWN once its start-up is done,
        // and no dialog may appear on that launch.
        await { AppSettings.instance.storage.getBoolean("RATING_SHOWN", false) }
        assertNull(ShadowDialog.getLatestDialog())
        first.pause().stop().destroy()

        // A second run of the app counts the session once more.
        BaseApplication.getInstance().analyticsSession = AnalyticsSession(DefaultKeyValueStore()) { 0L }
        // With the session counted once more, this launch is expected to show the bottom sheet.
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        await { ShadowDialog.getLatestDialog() != null }
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        val texts = mutableListOf<String>()
        // A depth-first walk that gathers the text of every TextView under view, including views
        // inside nested groups.
        fun collect(view: View) {
            if (view is TextView) texts += view.text.toString()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        // Walking the dialog window's decor view covers the whole sheet content.
        collect(sheet.window!!.decorView)
        assertTrue(texts.contains("Try max zoom"))
        assertTrue(texts.contains("Got it"))
        // The title reads on the sheet: its colour stands out from the sheet's background.
        val bottom = sheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        // The cast expects the sheet view's background to be a plain ColorDrawable; any other
        // drawable throws here.
        val background = (bottom.background as android.graphics.drawable.ColorDrawable).color
        val title = titleView(sheet.window!!.decorView, "Try max zoom")!!
        // calculateContrast gives a ratio from 1 (the same colour) to 21 (black on white) and
        // throws if the background is translucent. This test requires at least 3.0.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(title.currentTextColor, background) >= 3.0)
        sheet.dismiss()
        second.pause().stop().destroy()

        // The third launch waits until its own controls fragment reports started camera
        // capabilities.
        val third = Robolectric.buildActivity(MainActivity::class.java).setup()
        await { third.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .primaryNavigationFragment.let { (it as CameraControllersFragment).getSessionViewModel().capabilities != null } }
        // The same instance as before means this launch created no new dialog, so the sheet shows
        // only once.
        assertSame(sheet, ShadowDialog.getLatestDialog())
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly.
     * firstNotNullOfOrNull stops at the first hit, and the result is null when nothing matches.
     */
    private fun titleView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { titleView(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun noTapToFocusHintOnTheFirstLaunch() {
        grantCamera()
        addCamera()
        val (_, first) = showControls()
        await { first.getSessionViewModel().capabilities != null }
        // assertNotEquals also passes when no toast was shown at all (null).
        assertNotEquals("Tap the screen to focus", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theTapToFocusHintShowsOnTheSecondLaunch() {
        grantCamera()
        addCamera()
        // A second run of the app counts the session once more.
        BaseApplication.getInstance().analyticsSession = AnalyticsSession(DefaultKeyValueStore()) { 0L }
        // The session is swapped before the activity is built, so the test's first activity
        // already counts as a second launch.
        val (_, fragment) = showControls()
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Tap the screen to focus", ShadowToast.getTextOfLatestToast())
        // The fragment also records that the hint was shown.
        assertTrue(fragment.focusToastShown)
    }

    @Test
    fun deniedNotificationPermissionTurnsQuickLaunchOff() {
        // Turns on the stored flag that isQuickLaunchOn reports, which makes the activity ask for
        // POST_NOTIFICATIONS at start.
        AppSettings.instance.storage.setBoolean("FLASHLIGHT_NOTIFICATION_ENABLED", true)
        val (activity, _) = showControls()
        val request = shadowOf(activity).lastRequestedPermission
        // Exactly one permission is in that request.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())

        // The shadow activity only records the request, so the result is handed back by calling
        // the callback directly, here as denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(AppSettings.instance.isQuickLaunchOn())
    }

    @Test
    fun grantedNotificationPermissionKeepsQuickLaunchOn() {
        AppSettings.instance.storage.setBoolean("FLASHLIGHT_NOTIFICATION_ENABLED", true)
        val (activity, _) = showControls()
        val request = shadowOf(activity).lastRequestedPermission
        // The permission is also granted in the shadow application, so a permission check agrees
        // with the granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(AppSettings.instance.isQuickLaunchOn())
    }

    @Test
    fun withQuickLaunchOffNoNotificationPermissionIsAsked() {
        val (activity, _) = showControls()
        // With the flag left unset, no permission request is made at all.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }
}
