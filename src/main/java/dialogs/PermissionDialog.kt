package dialogs

import android.app.AlertDialog
import android.content.Context

/**
 * Explains why [permission] is needed (written from the legacy camera screen's storage prompt);
 * its positive button runs [onRequestPermission].
 */
class PermissionDialog(
    private val context: Context,
    val permission: String,
    private val message: String,
    private val cancelable: Boolean,
) {
    var onRequestPermission: (() -> Unit)? = null

    fun show() {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { _, _ -> onRequestPermission?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
