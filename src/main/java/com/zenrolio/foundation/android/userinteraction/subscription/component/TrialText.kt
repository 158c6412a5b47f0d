package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import listener.TrialTextPlanListener

/**
 * A component that displays a text about trial
 */
class TrialText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Event when the user selected a plan
     */
    val onPlanSelectedListener: (ProductOffering) -> Unit = TrialTextPlanListener(this)
}
