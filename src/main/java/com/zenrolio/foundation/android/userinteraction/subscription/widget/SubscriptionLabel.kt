package com.zenrolio.foundation.android.userinteraction.subscription.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The small "PRO" label beside paid features and the text preview's pro banner (ItemProBinding's pro_label). */
class SubscriptionLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr)
