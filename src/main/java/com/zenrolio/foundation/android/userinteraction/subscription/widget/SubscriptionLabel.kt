package com.zenrolio.foundation.android.userinteraction.subscription.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The "Pro" label beside a feature that the subscription unlocks (ProMaterialButtonBinding's pro_label). */
class SubscriptionLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
