/*
 * Builds a dialog's content in code from a config and shows it. A vertical LinearLayout gets an
 * optional image, the title, an optional message and an optional button, in that order. The
 * container is a BottomSheetDialog or an AlertDialog chosen by asSheet, and show returns the
 * dialog already shown so the caller can keep and dismiss it.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Shows an [InteractionDialogConfig]: picture, title, message and one button that closes it. */
class InteractionDialog {
    companion object {
        fun show(activity: Activity, config: InteractionDialogConfig): Dialog {
            val dialog = if (config.asSheet) BottomSheetDialog(activity) else AlertDialog.Builder(activity).create()
            // The views take the dialog's theme, so their text reads on its background.
            val context = dialog.context
            val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            config.image?.let { content.addView(ImageView(context).apply { setImageResource(it.drawableRes) }) }
            // Texts resolve against the activity, while the views themselves are built with the
            // dialog's context.
            content.addView(TextView(context).apply { text = config.title.resolve(activity) })
            config.message?.let { content.addView(TextView(context).apply { text = it.resolve(activity) }) }
            config.button?.let { button ->
                content.addView(Button(context).apply {
                    text = button.text.resolve(activity)
                    setOnClickListener { dialog.dismiss() }
                })
            }
            // AlertDialog takes custom content through setView, inside its own frame; the bottom
            // sheet takes it as its whole content view.
            if (dialog is AlertDialog) dialog.setView(content) else dialog.setContentView(content)
            dialog.setCancelable(config.cancelable)
            dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside)
            dialog.show()
            return dialog
        }
    }
}
