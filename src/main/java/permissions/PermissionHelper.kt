/*
 * Answers whether camera and storage access are granted.
 */
package permissions

import android.Manifest
import android.os.Build
import unnamed.PermissionUtils

/** The legacy camera screen's permission checks, through PermissionUtils. */
object PermissionHelper {
    fun hasCameraPermission() = PermissionUtils.isGranted(Manifest.permission.CAMERA)

    /**
     * From Android 10 (Q) on, storage counts as granted, so the write permission is checked only
     * on older versions.
     */
    fun hasStoragePermission() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PermissionUtils.isGranted(storagePermission())

    fun storagePermission() = Manifest.permission.WRITE_EXTERNAL_STORAGE
}
