package unnamed

import android.app.NotificationManager
import android.content.Context

/**
 * Runs when notifications are (or become) allowed: clears notifications the app left from an
 * earlier run, so the quick-launch notification can be posted afresh.
 */
object AppCleanup {
    @JvmStatic
    fun perform() {
        val manager = BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
    }
}
