/*
 * Exercises the main screen's drawer. The privacy item's visibility follows the consent-required
 * flag, and tapping it opens a dialog. The cross-promotion list holds every in-house app except
 * this one, and a row opens its store page. Five taps on the drawer header turn on the debug item.
 * showControls starts MainActivity and returns the camera controls fragment; openDrawer clicks the
 * menu button and polls until the drawer content exists.
 */
package consent

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.zenrolio.foundation.advertising.inhouse.InHouseApp
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.CameraControllersFragment
import unnamed.DrawerAppItem
import unnamed.PurchaseManager
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/** Consent and privacy options (48), cross-promotion (49) and the debug menu (51), from the main screen's drawer. */
@RunWith(RobolectricTestRunner::class)
class ConsentPromoDebugTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
        // DebugSettings.isEnabled is static; left on, it would show the debug item in later tests.
        debug.DebugSettings.isEnabled = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun showControls(): Pair<MainActivity, CameraControllersFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return activity to host.childFragmentManager.primaryNavigationFragment as CameraControllersFragment
    }

    /**
     * Returns the drawer layout as soon as the about item exists, polling up to 200 times with 20
     * ms of looper time each, and throws an AssertionError if the item never appears.
     */
    private fun openDrawer(fragment: CameraControllersFragment): View {
        fragment.viewBinding.content.menuButton.performClick()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            fragment.viewBinding.drawerLayout.computeScroll()
            fragment.viewBinding.drawerLayout.findViewById<View>(R.id.about_menu_item)?.let { return fragment.viewBinding.drawerLayout }
            Thread.sleep(10)
        }
        throw AssertionError("drawer content not loaded")
    }

    /**
     * Written with commit, so the flag is stored before the screen starts.
     */
    private fun consentRequired(required: Boolean) {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE)
            .edit().putBoolean("consent_required", required).commit()
    }

    @Test
    fun consentRequiredShowsThePrivacyItemWhichOpensThePrivacyForm() {
        consentRequired(true)
        val (_, fragment) = showControls()
        val privacy = openDrawer(fragment).findViewById<View>(R.id.privacy_menu_item)!!
        assertEquals(View.VISIBLE, privacy.visibility)
        privacy.performClick()
        idle()
        val form: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(form.isShowing)
    }

    @Test
    fun consentNotRequiredHidesThePrivacyItem() {
        // No flag is written here, so the preference is absent when the screen starts.
        val (_, fragment) = showControls()
        val privacy = openDrawer(fragment).findViewById<View>(R.id.privacy_menu_item)!!
        assertEquals(View.GONE, privacy.visibility)
    }

    @Test
    fun theCrossPromoListLeavesOutThisAppAndARowOpensTheStore() {
        val (activity, fragment) = showControls()
        val list = openDrawer(fragment).findViewById<ViewGroup>(R.id.cross_promotion_app_list)!!
        assertEquals(View.VISIBLE, list.visibility)
        // Children from index 1 onwards are read as app rows, each tagged with its DrawerAppItem.
        val ids = (1 until list.childCount).map { (list.getChildAt(it).tag as DrawerAppItem).packageName }
        // With N in-house apps the list has N - 1 rows (for example, 5 apps give 4 rows), and this
        // app's own package is not among them.
        assertEquals(InHouseApp.entries.size - 1, ids.size)
        assertFalse(activity.packageName in ids)
        // The list follows the menu's items, and a touch on a row reaches it.
        val row = list.getChildAt(1)
        // Scrolls the drawer until the row is on screen; the following 50 steps of 20 ms let the
        // scroll settle.
        row.requestRectangleOnScreen(android.graphics.Rect(0, 0, row.width, row.height), true)
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); fragment.viewBinding.drawerLayout.computeScroll() }
        val lastItem = fragment.viewBinding.drawerLayout.findViewById<View>(R.id.feedback_menu_item)!!
        val itemAt = IntArray(2).also { lastItem.getLocationInWindow(it) }
        val rowAt = IntArray(2).also { row.getLocationInWindow(it) }
        // The row's top must lie at or below the bottom of the feedback item, which places the
        // list after the menu items.
        assertTrue(rowAt[1] >= itemAt[1] + lastItem.height)
        val x = rowAt[0] + row.width / 2f
        val y = rowAt[1] + row.height / 2f
        // The tap goes through the decor view at the row's centre in window coordinates, so any
        // view covering the row would take it instead; a down at time 0 and an up at 50 ms form
        // the tap.
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store intent's data must be the market details URI for the first listed package.
        assertEquals("market://details?id=" + ids[0], store.dataString)
    }

    @Test
    fun fiveTapsOnTheDrawerHeaderEnableTheDebugItem() {
        // A debuggable build: five taps need no password.
        ApplicationProvider.getApplicationContext<Context>().applicationInfo.flags =
            ApplicationProvider.getApplicationContext<Context>().applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val (_, fragment) = showControls()
        val drawer = openDrawer(fragment)
        val debugItem = drawer.findViewById<View>(R.id.drawer_debug_menu)!!
        assertEquals(View.GONE, debugItem.visibility)
        // The header is taken as the first child of the debug item's parent.
        val header = (debugItem.parent as ViewGroup).getChildAt(0)
        // Each tap is a down and an up at (10, 10) on the header, sent five times in a row.
        repeat(5) {
            header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        }
        idle()
        // The toast confirms that the five taps were counted as the unlock.
        assertEquals("Debug menu is enabled", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, debugItem.visibility)
    }
}
