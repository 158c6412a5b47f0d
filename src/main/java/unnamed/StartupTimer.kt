package unnamed

import android.content.Context
import android.widget.Toast

/**
 * Start time of the process, set by the first BaseApplication, and whether the AppStartup event
 * has been reported.
 */
object StartupTimer {
    @JvmField
    var startTime: Long = 0L

    @JvmField
    var reported: Boolean = false

    @JvmStatic
    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
