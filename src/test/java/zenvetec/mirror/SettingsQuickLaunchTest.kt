/*
 * Opens SettingActivity with a bare intent and works its settings list: the titles of the rows the
 * RecyclerView has laid out, the Sound switch writing AppSettings, and the Quick launch switch
 * posting or cancelling the QuickLaunchNotification. The notification's two actions are then sent
 * against a shadow camera that has a flash, and the torch state is read back.
 */
package zenvetec.mirror

import android.app.NotificationManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import config.AppSettings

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
import org.robolectric.shadows.ShadowCameraCharacteristics

import unnamed.BaseApplication
import unnamed.PurchaseManager

import utils.QuickLaunchNotification

import zenvetec.mirror.view.activity.SettingActivity
import zenvetec.mobile.magnifier.R

@RunWith(RobolectricTestRunner::class)
class SettingsQuickLaunchTest {

    /** Robolectric keeps statics between tests, while each test starts a new application. */
    @After
    fun endProcess() {
        PurchaseManager.instance = null
        BaseApplication.instance = null
    }

    /**
     * Returns the activity together with its settings list, after the looper has run so the rows
     * are bound.
     */
    private fun settings(): Pair<SettingActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.findViewById<RecyclerView>(R.id.recycler_view)!!
    }

    /**
     * Searches only the rows attached to the list. first() throws if no row has that title in
     * android.R.id.title.
     */
    private fun row(list: RecyclerView, title: String) =
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(android.R.id.title)?.text == title }

    @Test
    fun settingsShowsItsSwitchesAndTheSoundSwitchWritesItsSetting() {
        val (_, list) = settings()
        // Rows without a title view are skipped, and the titles keep the list's order.
        val titles = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(android.R.id.title)?.text?.toString() }
        assertEquals(listOf("Quick launch", "Sound", "Vibration", "Large view", "Optic view"), titles)

        // One tap on Sound leaves the sound setting off.
        row(list, "Sound").performClick()
        assertFalse(AppSettings.instance.isSoundOn())
    }

    @Test
    fun theQuickLaunchSwitchPostsTheNotificationWhoseActionsSwitchTheTorch() {
        val (activity, list) = settings()
        row(list, "Quick launch").performClick()
        assertTrue(AppSettings.instance.isQuickLaunchOn())

        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        val notification = notifications.getNotification(QuickLaunchNotification.ID)
        // Tapping the notification's body opens a screen with from_notification set to true.
        assertTrue(shadowOf(notification.contentIntent).savedIntent.getBooleanExtra("from_notification", false))

        // The notification's light actions reach NotificationBroadcastReceiver, which switches the torch.
        val cameras = activity.application.getSystemService(CameraManager::class.java)!!
        // A camera "0" with a flash is registered before the actions are sent, and its shadow
        // keeps the torch mode for the checks below.
        val withFlash = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(withFlash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(cameras).addCamera("0", withFlash)
        // The first action turns the torch on and the second turns it off. Each broadcast is
        // handled once the looper idles.
        notification.actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(cameras).getTorchMode("0"))
        notification.actions[1].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shadowOf(cameras).getTorchMode("0"))

        // A second tap cancels the notification with that ID.
        row(list, "Quick launch").performClick()
        assertNull(notifications.getNotification(QuickLaunchNotification.ID))
    }
}
