package debugmenu

import android.content.DialogInterface

/** The password dialog's cancel button: closes the dialog. */
class DebugCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
