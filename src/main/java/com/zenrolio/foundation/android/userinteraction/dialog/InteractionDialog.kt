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
    companion object a {
        fun a(activity: Activity, config: InteractionDialogConfig): Dialog {
            val content = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
            config.image?.let { content.addView(ImageView(activity).apply { setImageResource(it.drawableRes) }) }
            content.addView(TextView(activity).apply { text = config.title.resolve(activity) })
            config.message?.let { content.addView(TextView(activity).apply { text = it.resolve(activity) }) }
            val dialog = if (config.asSheet) BottomSheetDialog(activity) else AlertDialog.Builder(activity).create()
            config.button?.let { button ->
                content.addView(Button(activity).apply {
                    text = button.text.resolve(activity)
                    setOnClickListener { dialog.dismiss() }
                })
            }
            if (dialog is AlertDialog) dialog.setView(content) else dialog.setContentView(content)
            dialog.setCancelable(config.cancelable)
            dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside)
            dialog.show()
            return dialog
        }
    }
}
