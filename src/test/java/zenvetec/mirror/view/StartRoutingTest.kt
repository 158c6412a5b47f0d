/*
 * Robolectric tests of start-up routing: where SplashActivity leads, and what the onboarding
 * screen's skip, next and quick-launch controls do. Routing is read from the shadow's next started
 * activity. On a fresh run the splash opens onboarding. After onboarding() has run in the same
 * test, a second splash opens MainActivity instead. endProcess clears the PurchaseManager and
 * BaseApplication statics after each test.
 */
package zenvetec.mirror.view

import android.os.Looper
import android.view.View

import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2

import config.AppSettings

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import unnamed.BaseApplication
import unnamed.PurchaseManager

import zenvetec.mirror.MirrorApplication

import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mirror.view.activity.SplashActivity
import zenvetec.mirror.view.custom.OnboardingItem
import zenvetec.mirror.view.onboarding.OnboardingSettingsActivity
import zenvetec.mobile.magnifier.R

@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {

    /** Robolectric keeps statics between tests, while each test starts a new application. */
    @After
    fun endProcess() {
        PurchaseManager.instance = null
        BaseApplication.instance = null
    }

    /**
     * Gives the fully qualified class name of the started activity, or null when none was started.
     * Reading it consumes that intent.
     */
    private fun nextStarted(activity: android.app.Activity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    private fun onboarding(): OnboardingSettingsActivity {
        val activity = Robolectric.buildActivity(OnboardingSettingsActivity::class.java).setup().get()
        // Runs the main-looper work posted during setup before the test touches the views.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun splashOpensOnboardingOnFirstRunAndMainAfterIt() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(OnboardingSettingsActivity::class.java.name, nextStarted(first))

        onboarding()
        val second = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted(second))
    }

    @Test
    fun skipOpensMainAndFinishes() {
        val activity = onboarding()
        activity.findViewById<View>(R.id.skip_text_view)!!.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nextWalksThePagesThenOpensMain() {
        val activity = onboarding()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        val next = activity.findViewById<View>(R.id.next_text_view)!!
        // With 3 pages the loop clicks twice, expecting pages 1 then 2 with the activity still
        // open. The click after the loop, on the last page, opens MainActivity and finishes.
        val pages = pager.adapter!!.itemCount
        for (page in 1 until pages) {
            next.performClick()
            assertEquals(page, pager.currentItem)
            assertFalse(activity.isFinishing)
        }
        next.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun switchTapWritesItsSetting() {
        val activity = onboarding()
        // A fresh settings store starts with quick launch off, so the click below is what turns it
        // on.
        assertFalse(AppSettings.instance.isQuickLaunchOn())
        activity.findViewById<OnboardingItem>(R.id.quick_launch_item)!!
            .findViewById<View>(R.id.container)!!.performClick()
        assertTrue(AppSettings.instance.isQuickLaunchOn())
        // The app start (StartupTask) reads the same switch.
        assertTrue(MirrorApplication.notificationSettings.isEnabled())
    }
}
