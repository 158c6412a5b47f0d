package com.zenrolio.foundation.android.userinteraction.dialog

import com.zenrolio.foundation.android.userinteraction.TextValue

/** What an interaction dialog shows and how: as a bottom sheet or a dialog, cancelable or not. */
class InteractionDialogConfig(
    val title: TextValue,
    val message: TextValue?,
    val image: InteractionDialogImage?,
    val button: InteractionDialogButton?,
    val asSheet: Boolean,
    val cancelable: Boolean,
    val canceledOnTouchOutside: Boolean,
) {
    /** The builder. */
    class Builder(private val title: TextValue) {
        private var message: TextValue? = null
        private var image: InteractionDialogImage? = null
        private var button: InteractionDialogButton? = null
        private var asSheet = false
        private var cancelable = false
        private var canceledOnTouchOutside = false

        /** Cancelable with back. */
        fun cancelable() = apply { cancelable = true }

        /** Cancelable with a touch outside. */
        fun canceledOnTouchOutside() = apply { canceledOnTouchOutside = true }

        /** Shown as a bottom sheet. */
        fun asSheet() = apply { asSheet = true }

        /** Shown as a dialog (the default). */
        fun asDialog() = apply { asSheet = false }

        fun image(image: InteractionDialogImage) = apply { this.image = image }

        fun message(message: TextValue) = apply { this.message = message }

        fun button(button: InteractionDialogButton) = apply { this.button = button }

        fun build() = InteractionDialogConfig(title, message, image, button, asSheet, cancelable, canceledOnTouchOutside)
    }
}
