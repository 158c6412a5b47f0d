/*
 * A material button that holds the caller's click listener and forwards a click only when more
 * than 500 ms have passed since the last forwarded one.
 */
package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import zenvetec.mobile.magnifier.R

class RoundedButtonRedist @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    private companion object {
        private const val DEFAULT_VALUE = 0
    }

    private var clickListener: OnClickListener? = null
    private var lastClickTime = DEFAULT_VALUE.toLong()

    init {
        // Drops clicks that follow the previous one too quickly
        super.setOnClickListener { view ->
            if (System.currentTimeMillis() - lastClickTime > 500) {
                // Updated only on forwarded clicks, so dropped taps do not extend the wait.
                lastClickTime = System.currentTimeMillis()
                clickListener?.onClick(view)
            }
        }
    }

    /**
     * Stores the listener instead of installing it, so the throttling wrapper stays the real
     * listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }
}
