/*
 * Looks up this app's own package entry through the package manager, with no extra flags.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo

/** This app's package information. */
object PackageInfoProvider {
    fun get(context: Context): PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
}
