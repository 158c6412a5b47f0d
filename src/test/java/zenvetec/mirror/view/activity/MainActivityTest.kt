/*
 * Robolectric tests of MainActivity's setup. They check the theme's text appearance, the camera
 * preview and nav start destination, and the single start event logged under the app tag. They
 * also check the launch-source static and the keep-screen-on flag. Stored access and large-view
 * settings decide the text style and the feature flag, with the ads container following the view
 * model. Settings are written to AppSettings storage before the activity is built, so setup reads
 * them. The reported source is 1 when the static was set to 1 and 3 for a notification launch;
 * either way the static reads 2 afterward.
 */
package zenvetec.mirror.view.activity

import android.content.Intent
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import access.AccessState
import com.zenrolio.mirror.camera.view.CameraPreview
import config.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.PurchaseManager
import zenvetec.mobile.magnifier.R

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** Robolectric keeps statics between tests, while each test starts a new application. */
    @After
    fun endProcess() {
        PurchaseManager.instance = null
    }

    /**
     * The list equality below requires exactly one start event in the log, with the exact message.
     */
    private fun startReports() = ShadowLog.getLogsForTag("zenvetec.mobile.magnifier")
        .map { it.msg }.filter { it.startsWith("Event: MainScreenStart") }

    /**
     * With resolveRefs true, the resource id is the style that the theme's textAppearance
     * attribute points to.
     */
    private fun textAppearance(activity: MainActivity) =
        TypedValue().also { activity.theme.resolveAttribute(android.R.attr.textAppearance, it, true) }.resourceId

    @Test
    fun launchRunsTheHostSetup() {
        // endProcess does not reset this static, so the test sets it itself to make the expected
        // source=1 independent of earlier tests.
        MainActivity.launchSource = 1
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals(R.style.MagnifierMainText, textAppearance(activity))
        assertTrue(activity.findViewById<View>(R.id.camera_view) is CameraPreview)
        // The preview must be a direct child of the binding's root view.
        assertEquals(activity.binding.root, activity.findViewById<View>(R.id.camera_view)?.parent)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.camera_controllers_fragment, navHost.navController.currentDestination?.id)

        assertEquals(listOf("Event: MainScreenStart {source=1}"), startReports())
        assertEquals(2, MainActivity.launchSource)
        assertTrue(activity.isSetUp)
        // A bitwise test: the flag bit must be set among the window's attribute flags.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        // Unpaid and without access: the feature is off, the ads container shows.
        assertFalse(activity.viewModel.featureEnabled.value)
        assertEquals(View.VISIBLE, activity.lazyContainer.value.visibility)

        // The state collector keeps the container in step with the view model.
        activity.viewModel.containerVisible.value = false
        // Runs the pending main-looper work before the visibility is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.lazyContainer.value.visibility)
    }

    @Test
    fun notificationLaunchIsReportedAsThreeAndAccessEnablesTheFeature() {
        // Both values are stored before the build. The test expects access to turn the feature on
        // and largeViewOn to select the Large text style.
        AppSettings.instance.storage.setBoolean(AccessState.KEY, true)
        AppSettings.instance.storage.setBoolean("largeViewOn", true)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("from_notification", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

        assertEquals(R.style.MagnifierMainText_Large, textAppearance(activity))
        assertEquals(listOf("Event: MainScreenStart {source=3}"), startReports())
        assertEquals(2, MainActivity.launchSource)
        assertTrue(activity.viewModel.accessEnabled.value)
        assertTrue(activity.viewModel.featureEnabled.value)
    }
}
