/*
 * Base class for preference screens that builds the list holding the preferences and draws a thin
 * colored divider between its rows. Subclasses also get a helper that shows a single-choice
 * dialog. onCreateRecyclerView gets the list from createRecyclerView and adds the divider before
 * returning the list to the preference framework.
 */
package com.zenrolio.foundation.android.userinteraction.preference

import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import zenvetec.mobile.magnifier.R
import kotlin.math.roundToInt

abstract class PreferenceFragmentRedist : PreferenceFragmentCompat() {
    /**
     * On devices that report the automotive feature, a RecyclerView with id recycler_view already
     * inside parent is returned as is. Otherwise, or when no such view is found, the list is
     * inflated from the layout without being attached to parent, and it gets the layout manager
     * from onCreateLayoutManager.
     */
    private fun createRecyclerView(inflater: LayoutInflater, parent: ViewGroup?): RecyclerView {
        if(requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
            val recyclerView = parent?.findViewById<RecyclerView>(R.id.recycler_view)
            if(recyclerView != null) {
                return recyclerView
            }
        }

        val recyclerView = inflater.inflate(
            R.layout.redist_preference_recycler_view,
            parent,
            false
        ) as RecyclerView
        recyclerView.layoutManager = onCreateLayoutManager()
        return recyclerView
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        val recyclerView = createRecyclerView(inflater, parent)

        val dividerDecoration = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
        val dividerDrawable = ShapeDrawable(RectShape())
        // The divider is 0.7 times the system density, rounded, in pixels. Density 3.0 gives 2.1,
        // which rounds to 2 px; density 1.0 gives 0.7, which rounds to 1 px.
        dividerDrawable.intrinsicHeight = (Resources.getSystem().displayMetrics.density * 0.7f).roundToInt()
        dividerDrawable.paint.color = ResourcesCompat.getColor(resources, R.color.redist_stroke, null)
        dividerDecoration.setDrawable(dividerDrawable)
        recyclerView.addItemDecoration(dividerDecoration)
        return recyclerView
    }

    /**
     * Picking a row passes its index to onSelect and then closes the dialog, so one tap both
     * selects and dismisses. The cancel button closes the dialog without calling onSelect.
     */
    fun showSingleChoiceDialog(
        @StringRes title: Int,
        items: Array<String?>,
        checkedItem: Int,
        onSelect: (which: Int) -> Unit
    ) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(items, checkedItem) { dialogInterface, which ->
                onSelect(which)
                dialogInterface.cancel()
            }
            .setNegativeButton(android.R.string.cancel) { dialogInterface, _ -> dialogInterface.cancel() }
            .create()
            .show()
    }
}
