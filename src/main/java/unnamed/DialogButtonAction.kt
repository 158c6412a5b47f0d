/*
 * Single callback class that, depending on its label, either builds a rounded Material dialog from
 * a simple layout or forwards a button press to a handler held in DialogState. Building the dialog
 * (label 0) stores the inflated views in the state and wires both buttons to new instances
 * labelled 1 and 2, so one class serves as both factory and click handler.
 */
package unnamed

import android.text.Html
import android.view.LayoutInflater
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import zenvetec.mobile.magnifier.R

internal class DialogButtonAction(
    private val state: DialogState,
    private val label: Int
) : Function0<Any> {

    override fun invoke(): Any {
        when (label) {
            0 -> {
                val context = state.context
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.simple_dialog, null)
                state.messageTextView = view.findViewById(R.id.message_text_view)
                state.negativeButton = view.findViewById(R.id.negative_button)
                state.positiveButton = view.findViewById(R.id.positive_button)
                state.messageTextView.text = Html.fromHtml(context.getString(state.messageRes))
                state.negativeButton.text = state.negativeText
                state.positiveButton.text = state.positiveText
                state.bindClick(state.negativeButton, DialogButtonAction(state, 1))
                state.bindClick(state.positiveButton, DialogButtonAction(state, 2))
                return MaterialAlertDialogBuilder(context, R.style.RoundedDialog)
                    .setView(view)
                    .setCancelable(state.cancelable)
                    .setOnCancelListener(DialogCancelListener(state))
                    .create()
            }
            // Label 1 is the negative button, and any other label, including 2, runs the positive
            // handler. A missing handler does nothing.
            1 -> state.dialogNegativeButtonClickHandler?.invoke()
            else -> state.dialogPositiveButtonClickHandler?.invoke()
        }
        // Click paths return Unit; only label 0 returns the dialog.
        return Unit
    }
}
