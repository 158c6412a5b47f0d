package com.zenrolio.foundation.android.userinteraction.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import host.DrawerHost
import android.view.LayoutInflater
import com.zenrolio.foundation.android.userinteraction.databinding.ContainerCrossPromotionBinding
import zenvetec.mobile.magnifier.R

/**
 * The main screen's drawer layout: the screen's content at index 0 and the drawer's content
 * container at index 1.
 */
open class CrossPromotionDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.drawerlayout.R.attr.drawerLayoutStyle,
) : DrawerLayout(context, attrs, defStyleAttr), DrawerHost {

    /** Whether the drawer lists the publisher's other apps. */
    var isCrossPromotionEnabled = false
        private set

    fun setCrossPromotionEnabled(enabled: Boolean) {
        isCrossPromotionEnabled = enabled
    }

    /** Adds the cross-promotion app list (container_cross_promotion) after the drawer menu's items, once. */
    fun showCrossPromotion() {
        if (findViewById<View>(R.id.cross_promotion_app_list) == null) {
            val container = findViewById<ViewGroup>(R.id.drawer_menu_items)!!
            container.addView(ContainerCrossPromotionBinding.bind(LayoutInflater.from(context).inflate(R.layout.container_cross_promotion, container, false)).root)
        }
    }

    /** Leaves the drawer's container at index 1 empty, ready for the drawer items. */
    fun prepareContent() {
        (getChildAt(1) as? ViewGroup)?.removeAllViews()
    }

    /** The drawer view laid out at [gravity] (e.g. Gravity.START), or null. */
    fun findDrawerWithGravity(gravity: Int): View? {
        val absolute = GravityCompat.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childGravity = (child.layoutParams as LayoutParams).gravity
            if (GravityCompat.getAbsoluteGravity(childGravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK == absolute) {
                return child
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        fun gravityToString(gravity: Int): String = when {
            gravity and Gravity.LEFT == Gravity.LEFT -> "LEFT"
            gravity and Gravity.RIGHT == Gravity.RIGHT -> "RIGHT"
            else -> Integer.toHexString(gravity)
        }
    }
}
