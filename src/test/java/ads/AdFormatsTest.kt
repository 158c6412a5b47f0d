/*
 * Starts the real main screen under Robolectric and checks how ads appear in it. For an unpaid
 * user the banner container is visible and holds an "Ad" text. When the "ads.nofill" system
 * property is set, the container stays hidden. The gallery list gains both an AdItem and a row
 * showing "Ad". Each test drains the main looper before reading views, and the after-hook clears
 * the purchase manager and the no-fill property so neither carries into later tests in the same
 * process.
 */
package ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.provider.MediaStore
import kotlinx.coroutines.runBlocking
import unnamed.AdItem
import unnamed.CameraControllersFragment
import unnamed.ImportImageFragment
import unnamed.MediaStoreWriter
import unnamed.PurchaseManager
import zenvetec.mirror.GalleryTest
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/** The banner, interstitial and native ads as the program joins them, over the networks' stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdFormatsTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
        System.clearProperty("ads.nofill")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startMainScreen(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * Collects the text of every TextView under a view, depth first, so the "Ad" label is found
     * however deeply the ad layout nests it; views of other kinds add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theMainScreenShowsThePlaceholderBannerToAnUnpaidUser() {
        val container = startMainScreen().findViewById<ViewGroup>(R.id.ads_container)!!
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(texts(container).contains("Ad"))
    }

    @Test
    fun aNoFillAnswerLeavesTheAdsContainerHidden() {
        // The property is set before the screen starts, because the banner is requested while the
        // activity is set up.
        System.setProperty("ads.nofill", "true")
        val container = startMainScreen().findViewById<ViewGroup>(R.id.ads_container)!!
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun theGalleryListFillsItsNativeAdSlot() {
        // Registers GalleryTest's MediaStore provider under the MediaStore authority and grants
        // READ_MEDIA_IMAGES, so the gallery can query images inside the test.
        Robolectric.setupContentProvider(GalleryTest.DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val activity = startMainScreen()
        // Saves one 8×6 bitmap through MediaStoreWriter, so the gallery has an image to list next
        // to the ad.
        runBlocking { MediaStoreWriter(activity.contentResolver).saveBitmap(android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888)) }
        val controls = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as CameraControllersFragment
        controls.viewBinding.content.root.findViewById<View>(R.id.gallery_button)!!.performClick()
        // One second of looper time lets the gallery fragment open in the activity's fragment
        // container.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val gallery = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ImportImageFragment
        // The list's diff runs off the main thread: wait for the ad row as well as the ad item.
        repeat(300) { if (!texts(gallery.binding.rvGallery).contains("Ad")) { idle(); Thread.sleep(10) } }
        idle()

        // Both the view model's items and the rendered rows are checked, since an AdItem in the
        // list does not show that its row was bound.
        assertTrue(gallery.viewModel.items.value.any { it is AdItem })
        assertTrue(texts(gallery.binding.rvGallery).contains("Ad"))
    }
}
