package screen

import androidx.appcompat.app.AlertDialog
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/** The camera did not start: the user must choose to exit or to restart the screen. */
class ErrorCollector(private val activity: MainActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(started: Boolean) {
        AlertDialog.Builder(activity)
            .setCancelable(false)
            .setTitle(R.string.camera_error_dialog_title)
            .setMessage(R.string.camera_error_message)
            .setNegativeButton(R.string.camera_error_dialog_exit) { _, _ -> activity.finish() }
            .setPositiveButton(R.string.camera_error_dialog_restart) { _, _ -> activity.recreate() }
            .show()
    }
}
