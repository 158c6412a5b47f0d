package com.zenrolio.foundation.android.userinteraction.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zenrolio.foundation.android.userinteraction.databinding.ItemCrosspromotionBinding
import unnamed.DrawerAppItem
import zenvetec.mobile.magnifier.R

/**
 * The drawer's list of other apps: a heading at child 0, then one row (item_crosspromotion) per
 * app; a row's tag is its [DrawerAppItem] and a click on it goes to the drawer item listener.
 */
class CrossPromoDrawerPlusAppListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var drawerItemClickListener: ((View) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setDrawerItemClickListener(listener: (View) -> Unit) {
        drawerItemClickListener = listener
    }

    /** Lists [apps]; the list shows only while cross-promotion is [enabled] and there is an app. */
    fun b(apps: List<DrawerAppItem>, enabled: Boolean) {
        removeAllViews()
        addView(TextView(context).apply { setText(R.string.cross_promotion_more_apps) })
        val inflater = LayoutInflater.from(context)
        for (app in apps) {
            val row = ItemCrosspromotionBinding.bind(inflater.inflate(R.layout.item_crosspromotion, this, false))
            row.appIcon.setImageResource(app.iconRes)
            row.appTitle.setText(app.titleRes)
            row.rootView.tag = app
            row.rootView.setOnClickListener { drawerItemClickListener?.invoke(it) }
            addView(row.rootView)
        }
        visibility = if (enabled && apps.isNotEmpty()) VISIBLE else GONE
    }
}
