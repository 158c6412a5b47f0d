package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import zenvetec.mobile.magnifier.R

/** Asks whether the selected images are to be deleted: Delete runs [onConfirm], Cancel [onCancel]. */
class DeleteConfirmationDialog(private val activity: Activity) {
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.gallery_delete_title)
            .setPositiveButton(R.string.gallery_delete) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(R.string.gallery_cancel) { _, _ -> onCancel?.invoke() }
            .show()
    }
}
