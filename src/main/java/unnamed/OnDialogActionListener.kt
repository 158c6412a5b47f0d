package unnamed

import androidx.fragment.app.FragmentActivity

/** An action run from a dialog on its activity, with the dialog's value. */
fun interface OnDialogActionListener {
    fun onDialogAction(activity: FragmentActivity, obj: Any?)
}
