package com.zenrolio.foundation.android.userinteraction.dialog

/** The picture at the top of an interaction dialog (a drawable resource). */
class InteractionDialogImage(val drawableRes: Int)
