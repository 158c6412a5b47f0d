/*
 * Drawer text item whose visibility is taken from DebugSettings.isEnabled once, when it is built.
 * Its DebugMenuListener sits in DebugSettings.listeners only while the view is attached to a
 * window.
 */
package com.zenrolio.foundation.android.userinteraction.component

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import debug.DebugSettings
import com.zenrolio.foundation.android.userinteraction.drawer.DrawerTextItem
import debugmenu.DebugItemClickListener
import debugmenu.DebugMenuListener

internal class DrawerDebugItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DrawerTextItem(context, attrs, defStyleAttr) {

    /**
     * One listener for the view's whole life, so the object added on attach is the same one
     * removed on detach.
     */
    private val listener = DebugMenuListener(this)

    init {
        // Read once here; this line does not follow later changes to the flag.
        isVisible = DebugSettings.isEnabled
        setOnClickListener(DebugItemClickListener(context, 0))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        DebugSettings.listeners += listener
    }

    override fun onDetachedFromWindow() {
        // Each detach removes what the matching attach added.
        DebugSettings.listeners -= listener

        super.onDetachedFromWindow()
    }
}
