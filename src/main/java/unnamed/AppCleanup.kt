package unnamed

import android.app.NotificationManager
import android.content.Context

import utils.QuickLaunchNotification

/**
 * Runs when notifications are (or become) allowed: clears notifications the app left from an
 * earlier run and posts the quick-launch notification afresh (its callers run only with quick launch on).
 */
object AppCleanup {
    @JvmStatic
    fun perform() {
        val manager = BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
        QuickLaunchNotification.show()
    }
}
