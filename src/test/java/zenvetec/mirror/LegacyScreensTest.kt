/*
 * Starts OnboardingSettingsActivity, InfoActivity and ImageViewerActivity from explicit intents
 * and checks what each does on its buttons. For onboarding, that is the page steps and the final
 * start of MainActivity; for info, the version label and the back button; for the viewer, deleting
 * the shown image through the content resolver. Every test goes through start(), and the
 * singletons are cleared after each one.
 */
package zenvetec.mirror

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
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

import zenvetec.mirror.entity.Image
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

    /**
     * Builds an intent for type, lets extras add to it (nothing by default), runs setup() and
     * drains the main looper before returning the activity.
     */
    private fun <T : android.app.Activity> start(type: Class<T>, extras: Intent.() -> Unit = {}): T {
        val intent = Intent(ApplicationProvider.getApplicationContext(), type).apply(extras)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun legacyOnboardingWalksItsPagesThenFinishesToTheMainScreen() {
        val activity = start(OnboardingSettingsActivity::class.java)
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        val next = activity.findViewById<View>(R.id.next_text_view)!!
        // Two taps move from page 0 to page 2, and idle lets the pager's change run before
        // currentItem is read.
        next.performClick()
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        // A tap on the last page starts MainActivity with exactly NEW_TASK and CLEAR_TASK set, and
        // no other flags.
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

    @Test
    fun legacyImageViewerDeletesTheShownImage() {
        // Two images are set up, and the resolver gets an empty stream for each, so opening their
        // URIs does not fail.
        val first = Image.Single(Uri.parse("content://zenvetec.test/images/1"), fileName = "1.jpg")
        val second = Image.Single(Uri.parse("content://zenvetec.test/images/2"), fileName = "2.jpg")
        val resolver = shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver)
        for (image in listOf(first, second)) resolver.registerInputStream(image.uri, java.io.ByteArrayInputStream(ByteArray(0)))
        val activity = start(ImageViewerActivity::class.java) {
            putParcelableArrayListExtra(BaseImageViewerActivity.INTENT_EXTRA_IMAGES, arrayListOf<Image>(first, second))
            // Position 1 opens the viewer on the second image.
            putExtra(BaseImageViewerActivity.INTENT_EXTRA_POSITION, 1)
        }
        val pager = activity.findViewById<ViewPager>(R.id.full_image_viewer)!!
        assertEquals(1, pager.currentItem)
        // Deleting removes only the shown image's URI. One page is left, and the pager falls back
        // to index 0.
        activity.findViewById<View>(R.id.delete_btn)!!.performClick()
        assertEquals(listOf(second.uri), resolver.deletedUris)
        assertEquals(1, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
    }
}
