package com.zenrolio.foundation.android.userinteraction.dialog

import com.zenrolio.foundation.android.userinteraction.TextValue

/** The button of an interaction dialog; a press closes the dialog. */
class InteractionDialogButton(val text: TextValue)
