package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The discount texts' view (the lost view, written from IncludeDiscountBinding): a text view that
 * leaves its text to the platform, without emoji compat.
 */
class NoEmojiSupportTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        isEmojiCompatEnabled = false
    }
}
