/*
 * Checks that the Pro label on the gallery's import button follows the main view model's
 * premium-labels flag, both on and off. The test registers a media store provider and grants image
 * read permission, opens MainActivity, taps the gallery button in the camera controls, and finds
 * ImportImageFragment in the fragment container. It then flips the flag on the activity-scoped
 * MainActivityViewModel and idles before each visibility check.
 */
package unnamed

import android.Manifest
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zenvetec.mirror.GalleryTest
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mirror.view.activity.MainActivityViewModel
import zenvetec.mobile.magnifier.R

/** The gallery's import button shows its Pro label as the premium labels' flag says (ActionCoroutine 0). */
@RunWith(RobolectricTestRunner::class)
class ActionCoroutineTest {

    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    /**
     * Advances the clock one second and runs whatever falls due, so delayed posts run too, not
     * just those due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun theImportButtonsProLabelFollowsThePremiumLabelsFlag() {
        Robolectric.setupContentProvider(GalleryTest.DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val controls = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as CameraControllersFragment
        controls.viewBinding.content.root.findViewById<View>(R.id.gallery_button)!!.performClick()
        idle()
        // The cast throws if the container holds any other fragment after the tap.
        val gallery = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ImportImageFragment
        val proLabel = gallery.importButton!!.findViewById<View>(R.id.pro_label)!!
        // Scoped to the activity, so this returns the activity's existing MainActivityViewModel
        // rather than a new one.
        val flags = ViewModelProvider(activity)[MainActivityViewModel::class.java]

        flags.setShouldShowPremiumLabels(true)
        idle()
        assertEquals(View.VISIBLE, proLabel.visibility)

        flags.setShouldShowPremiumLabels(false)
        idle()
        assertEquals(View.GONE, proLabel.visibility)
    }
}
