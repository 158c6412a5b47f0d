package unnamed

import android.content.DialogInterface

/**
 * The cancel of the dialog DialogButtonAction builds (lost name, written from it): a cancelled
 * dialog answers as its negative button does.
 */
class DialogCancelListener(private val state: DialogState) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        state.dialogNegativeButtonClickHandler?.invoke()
    }
}
