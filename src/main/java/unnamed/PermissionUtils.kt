package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks against the application's context.
 */
object PermissionUtils {
    private const val PREFS = "permission_requests"

    @JvmStatic
    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(BaseApplication.getInstance(), permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Denied, asked before, and no rationale to show: the system no longer shows the request, so
     * only the app's settings can grant it.
     */
    @JvmStatic
    fun isPermanentlyDenied(activity: Activity, permission: String): Boolean =
        !isGranted(permission) && wasRequested(activity, permission) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    /** Marks [permission] as asked once, so that a later missing rationale means "don't ask again". */
    @JvmStatic
    fun markRequested(context: Context, permission: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(permission, true).apply()
    }

    private fun wasRequested(context: Context, permission: String): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(permission, false)
}
