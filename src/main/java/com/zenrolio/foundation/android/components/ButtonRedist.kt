/*
 * Debounces clicks on a Material button. The constructor registers an internal listener with the
 * superclass, and the overridden setter only stores the caller's listener, so every click passes
 * the time check before reaching it. An accepted click runs the listener at once, records its time
 * and disables the button for 100 ms.
 */
package com.zenrolio.foundation.android.components

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.google.android.material.button.MaterialButton

import zenvetec.mobile.magnifier.R

open class ButtonRedist @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    private var onClickListener: OnClickListener? = null

    private var pressTimestamp: Long = INITIAL_VALUE.toLong()

    init {
        // The internal listener must be set through super, because the override below only stores
        // the caller's listener.
        super.setOnClickListener(ButtonClickListener())
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
    }

    // Drops clicks that come too soon after the previous one and briefly disables the button.
    private inner class ButtonClickListener : OnClickListener {

        override fun onClick(v: View) {
            val timestamp = System.currentTimeMillis()
            // Clicks at 1000 and then 1300 give 300, so the second is dropped; a click at 1400
            // gives 400 and passes. Exactly 375 is dropped. The first click always passes because
            // pressTimestamp starts at zero.
            val probablyClick = (timestamp - pressTimestamp) > 375

            if (probablyClick) {
                postDelayed(100) {
                    onClickListener?.onClick(v)
                    pressTimestamp = timestamp
                    isEnabled = false
                }
            }
        }
    }

    // Runs the action now and restores the previous enabled state after the given delay.
    private fun postDelayed(time: Long, action: () -> Unit) {
        // Captured before action() disables the button, so the delayed call restores the state
        // from before the click rather than false.
        val isEnabled = isEnabled
        action()
        super.postDelayed({
            setEnabled(isEnabled)
        }, time)
    }
}
