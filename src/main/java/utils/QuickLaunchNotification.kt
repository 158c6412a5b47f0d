/*
 * Posts and removes one ongoing notification under a fixed ID. show must run before the actions
 * can be used: on API 26 and up it first creates the low-importance channel, then builds the
 * custom-layout notification with a launch content intent and two broadcast actions, and posts it.
 * cancel removes it by the same ID. All the pending intents share FLAGS.
 */
package utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import intents.createLaunchIntentForNotification

import unnamed.BaseApplication

import zenvetec.mobile.magnifier.R

/**
 * The quick-launch notification (notification_layout_content): its actions turn the light on and
 * off (NotificationBroadcastReceiver), a tap opens the app with "from_notification".
 */
object QuickLaunchNotification {
    /**
     * notify and cancel must use this same value, or cancel misses the posted notification.
     */
    const val ID = 1
    const val CHANNEL_ID = "quick_launch"
    const val ACTION_ENABLE = "com.zenrolio.flashlight.enable"
    const val ACTION_DISABLE = "com.zenrolio.flashlight.disable"

    /**
     * Looked up from the application on each read, so nothing is held between calls.
     */
    private val manager: NotificationManager
        get() = BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @JvmStatic
    fun show() {
        val context: Context = BaseApplication.getInstance()
        // Channels exist only from API 26, and creating an existing channel again does not add a
        // second one.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.quick_launch_header), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_flash_on_new)
            .setCustomContentView(RemoteViews(context.packageName, R.layout.notification_layout_content))
            .setContentIntent(PendingIntent.getActivity(context, 0, context.createLaunchIntentForNotification(), FLAGS))
            .addAction(R.drawable.ic_flash_on_new, context.getString(R.string.light_on), broadcast(context, ACTION_ENABLE, 1))
            .addAction(R.drawable.ic_flash_off_new, context.getString(R.string.light_off_settings2), broadcast(context, ACTION_DISABLE, 2))
            .setOngoing(true)
            .build()
        // Posting again under the same ID replaces the earlier notification rather than adding
        // another.
        manager.notify(ID, notification)
    }

    @JvmStatic
    fun cancel() = manager.cancel(ID)

    /** The action reaches the app's own receiver only (its manifest entry filters both actions). */
    private fun broadcast(context: Context, action: String, requestCode: Int): PendingIntent =
        PendingIntent.getBroadcast(context, requestCode, Intent(action).setPackage(context.packageName), FLAGS)

    /**
     * FLAG_IMMUTABLE exists only from API 23, so older systems get 0 for that part and keep
     * FLAG_UPDATE_CURRENT alone.
     */
    private val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or
        (if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0)
}
