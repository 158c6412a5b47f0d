/*
 * Drives the real main screen under Robolectric to reach the about screen through the drawer, then
 * checks the about screen's native ad slot. The test starts MainActivity, takes the camera
 * controls fragment as the nav host's primary navigation fragment, opens the drawer with the menu
 * button, polls until the about item exists, clicks it and reads the about fragment's views.
 */
package ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AboutFragment
import unnamed.CameraControllersFragment
import unnamed.PurchaseManager
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/** The about screen's native ad slot, opened from the main screen's drawer, fills with the stand-in's native ad. */
@RunWith(RobolectricTestRunner::class)
class AboutNativeAdTest {

    @After
    fun endProcess() {
        // PurchaseManager.instance is static and outlives the test, so it is cleared for the next
        // test to build its own.
        PurchaseManager.instance = null
    }

    @Test
    fun theAboutScreenFillsItsNativeAdSlot() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val controls = host.childFragmentManager.primaryNavigationFragment as CameraControllersFragment
        controls.viewBinding.content.menuButton.performClick()
        var aboutItem: View? = null
        // The drawer content appears only as main-looper time passes and the drawer's scroll is
        // stepped with computeScroll. The loop polls at most 200 times, 4 seconds of looper time
        // in all, and stops looking once the item is found.
        repeat(200) {
            if (aboutItem == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                controls.viewBinding.drawerLayout.computeScroll()
                aboutItem = controls.viewBinding.drawerLayout.findViewById(R.id.about_menu_item)
                Thread.sleep(10)
            }
        }
        aboutItem!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val about = host.childFragmentManager.primaryNavigationFragment as AboutFragment
        val slot = about.requireView().findViewById<ViewGroup>(R.id.native_ad_container)!!
        // The slot's first child must be a text view reading "Ad", and the ad's title view must be
        // visible as well.
        assertEquals("Ad", (slot.getChildAt(0) as TextView).text.toString())
        assertEquals(View.VISIBLE, about.requireView().findViewById<View>(R.id.native_ad_title)!!.visibility)
    }
}
