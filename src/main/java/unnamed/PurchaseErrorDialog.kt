package unnamed

import android.app.Activity
import androidx.annotation.StyleRes
import com.zenrolio.foundation.android.userinteraction.TextValue
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig

/**
 * The purchase screen's error dialog (lost; written from PurchaseEventListener): the interaction
 * dialog with [title], [message] and one button; [onDismiss] runs when it closes. The theme, sound
 * and vibration flags are taken but not used (the built interaction dialog has no such options).
 */
fun showErrorDialog(
    activity: Activity,
    title: TextValue,
    message: TextValue,
    @StyleRes theme: Int,
    isDarkTheme: Boolean,
    isVibrationEnabled: Boolean,
    isSoundEnabled: Boolean,
    onDismiss: () -> Unit,
) {
    val config = InteractionDialogConfig.Builder(title).message(message).button(InteractionDialogButton(TextValue.Res(android.R.string.ok))).build()
    InteractionDialog.show(activity, config).setOnDismissListener { onDismiss() }
}

/** A store error code is an ordinal shifted by one (zero is never sent): its ordinal. */
fun ordinalOf(errorCode: Int): Int = errorCode - 1
