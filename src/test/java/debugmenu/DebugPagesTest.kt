/*
 * Walks the debug menu end to end on the real main screen of a debuggable build. The test unlocks
 * the drawer's debug item with five header taps, opens the debug page and runs entries found by
 * title. It then opens the events log and leaves with back. Entries are gathered two levels deep
 * from the page's preference screen, groups first and then their preferences, so a renamed title
 * makes first throw NoSuchElementException.
 */
package debugmenu

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import debug.DebugPageFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AnalyticsEvent
import unnamed.AnalyticsEvent2
import unnamed.BaseApplication
import unnamed.CameraControllersFragment
import unnamed.EventHistory
import unnamed.EventLogFragment
import unnamed.PurchaseManager
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/**
 * Debug menu (51): after five header taps the drawer's debug item opens the debug page, whose entries run:
 * one that MagnifierApplication registers, DebugMenuHandler's session count (branch 11) and events log (13).
 * Back leaves the page for the camera screen.
 * Back leaves the page for the camera screen.
 */
@RunWith(RobolectricTestRunner::class)
class DebugPagesTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
        debug.DebugSettings.isEnabled = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theDebugItemOpensTheDebugPageAndAnEntryRuns() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // The flag is set before the activity starts, so the five taps unlock without a password.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as CameraControllersFragment
        fragment.viewBinding.content.menuButton.performClick()
        var debugItem: View? = null
        // The debug item is in the drawer even while hidden, so the poll waits only for inflation:
        // at most 200 rounds of 20 ms of looper time plus a 10 ms sleep each.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            fragment.viewBinding.drawerLayout.computeScroll()
            debugItem = fragment.viewBinding.drawerLayout.findViewById(R.id.drawer_debug_menu)
            if (debugItem != null) break
            Thread.sleep(10)
        }
        // The header is the first child of the debug item's parent, the same view the unlock
        // gesture taps.
        val header = (debugItem!!.parent as ViewGroup).getChildAt(0)
        repeat(5) {
            header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            header.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        }
        idle()
        debugItem.performClick()
        idle()
        // The debug page sits in the activity's fragment container, not in the nav host.
        val page = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as DebugPageFragment
        // The page hides the camera screen under it (an opaque background) and the drawer has closed.
        assertEquals(255, Color.alpha((page.requireView().background as ColorDrawable).color))
        // Gives the drawer 50 steps of 20 ms, one second in all, to finish closing, stepping its
        // scroll each time.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); fragment.viewBinding.drawerLayout.computeScroll() }
        assertFalse(fragment.viewBinding.drawerLayout.isDrawerOpen(Gravity.START))
        // Every top-level preference is cast to PreferenceGroup; a plain preference at the top
        // level would fail the cast.
        val entries = (0 until page.preferenceScreen.preferenceCount)
            .flatMap { c -> (page.preferenceScreen.getPreference(c) as androidx.preference.PreferenceGroup).let { g -> (0 until g.preferenceCount).map { g.getPreference(it) } } }
        // The entry's click shows a toast with the app's text-to-speech-not-available string.
        val entry = entries.first { it.title == "Toast: Text-to-speech not available" }
        entry.performClick()
        idle()
        assertEquals(activity.getString(R.string.text_to_speech_not_available), ShadowToast.getTextOfLatestToast())
        val sessions = entries.first { it.title == "Increase session count" }
        // The launch count is read before the click, and one click must raise it by exactly one;
        // for example, 3 gives the summary "Current session count: 4".
        val before = BaseApplication.getInstance().analyticsSession.launchCount()
        sessions.performClick()
        assertEquals("Current session count: ${before + 1}", sessions.summary)

        // The events log (as the debug logger records them) without redist events still lists the
        // app's own events.
        EventHistory.add(AnalyticsEvent2("AppEvent"))
        // One event of each class is added: AnalyticsEvent2 stands for the app's own events,
        // AnalyticsEvent for the redist ones.
        EventHistory.add(AnalyticsEvent("RedistEvent"))
        entries.first { it.title == "Events log" }.performClick()
        idle()
        val log = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as EventLogFragment
        // After one click on the checkbox, the list must hold the app's event but not the redist
        // one; the names are passed as the assertion message to help diagnose a failure.
        log.requireView().findViewById<CheckBox>(R.id.show_all_redist_events)!!.performClick()
        val names = (log.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as EventLogFragment.EventAdapter).events.map { it.name }
        assertTrue(names.toString(), "AppEvent" in names && "RedistEvent" !in names)
        // The first back leaves the events log for the debug page.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        // Back leaves the page for the camera screen.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // An empty container with the activity still running shows that back popped the page
        // instead of closing the app.
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.fragment_container))
        assertFalse(activity.isFinishing)
    }
}
