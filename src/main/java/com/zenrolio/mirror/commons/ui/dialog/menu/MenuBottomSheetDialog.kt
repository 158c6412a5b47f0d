/*
 * Builds a bottom sheet menu entirely in code: a vertical LinearLayout with optional header texts
 * and one tappable row per option. A tap reports the chosen option through the Fragment Result API
 * and closes the sheet. The caller sets items, requestKey, title and description before the view
 * is created, because onCreateView reads them only once.
 */
package com.zenrolio.mirror.commons.ui.dialog.menu

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import units.dpToPx

/**
 * A bottom sheet listing [items] (each its title and icon) under [title] and [description]; a tap
 * posts the option under KEY_MENU_OPTION as the fragment result for [requestKey], then closes.
 */
class MenuBottomSheetDialog : BottomSheetDialogFragment() {
    var items: List<MenuOption> = emptyList()
    var requestKey: String = ""
    var title: String = ""
    var description: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = dpToPx(1, 16)
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // An empty title is dropped, as a null description is, so with neither set no header is
        // added; with both, the title comes first. Headers get no bottom padding, so the first
        // option row's top padding is the only gap.
        listOfNotNull(title.takeIf { it.isNotEmpty() }, description).forEach {
            layout.addView(TextView(context).apply { text = it; setPadding(padding, padding, padding, 0) })
        }
        // Rows follow list order; an empty list leaves only the headers.
        items.forEach { option ->
            layout.addView(TextView(context).apply {
                setText(option.titleRes)
                setCompoundDrawablesRelativeWithIntrinsicBounds(option.iconRes, 0, 0, 0)
                compoundDrawablePadding = padding
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    // The option is cast to Parcelable for bundleOf, so a MenuOption that isn't
                    // Parcelable throws ClassCastException on tap. The listener registered for
                    // requestKey reads the option back under KEY_MENU_OPTION.
                    setFragmentResult(requestKey, bundleOf(KEY_MENU_OPTION to option as Parcelable))
                    dismiss()
                }
            })
        }
        return layout
    }

    companion object {
        const val KEY_MENU_OPTION = "KEY_MENU_OPTION"
    }
}
