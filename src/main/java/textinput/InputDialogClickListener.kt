package textinput

import android.content.DialogInterface
import android.view.ViewGroup

/**
 * The OK button of a text input dialog (redist_text_input_dialog, [root]); [kind] 2 is the drawer
 * header's debug menu password. What that branch does with the typed text is not in the first
 * commit, so OK only closes the dialog and the menu stays off.
 */
class InputDialogClickListener(@JvmField val root: ViewGroup, @JvmField val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
