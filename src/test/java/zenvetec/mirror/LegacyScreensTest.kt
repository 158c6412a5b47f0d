package zenvetec.mirror

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import unnamed.BaseApplication
import unnamed.PurchaseManager

import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mirror.view.activity.OnboardingSettingsActivity
import zenvetec.mobile.magnifier.R

/** The other version's screens, each started from its intent as the manifest declares it. */
@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
        BaseApplication.instance = null
    }

    private fun <T : android.app.Activity> start(type: Class<T>): T {
        val intent = Intent(ApplicationProvider.getApplicationContext(), type)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun legacyOnboardingWalksItsPagesThenFinishesToTheMainScreen() {
        val activity = start(OnboardingSettingsActivity::class.java)
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        val next = activity.findViewById<View>(R.id.next_text_view)!!
        next.performClick()
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        next.performClick()
        val started = shadowOf(activity).nextStartedActivity!!
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
    }

    @Test
    fun legacyInfoShowsTheVersionAndItsBackButtonCloses() {
        val activity = start(InfoActivity::class.java)
        assertTrue(activity.findViewById<TextView>(R.id.app_version)!!.text.startsWith("Version "))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.native_ad_container)!!.visibility)
        activity.findViewById<View>(R.id.back_button)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
