/*
 * Horizontal list of filters with a done button. It starts with FilterType.defaultItem().
 * selectFilter finds a Filter's index in FilterType.values() and moves the isSelected flag to that
 * position. setIsSubscriptionEnabled(true) clears isPro on every item. Both build a new list of
 * copied items and submit it, leaving the adapter's current list untouched. Of the three listener
 * properties, only onDoneClickListener is invoked here.
 */
package com.zenrolio.mirror.dialog.selector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import zenvetec.mobile.magnifier.R
import unnamed.FilterSelectorAdapter
import filters.FilterType
import filters.toFilter
import model.Filter

class FilterSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val filterAdapter = FiltersAdapter(
        FilterSelectorAdapter(1, this, FilterSelectorView::class.java, "onFilterClick", "onFilterClick(I)V", 0, 0) as (Int) -> Unit
    )

    /**
     * Resolved on first use and then cached. Any access before the inflate in init would throw
     * through the !!.
     */
    private val recyclerViewLazy = lazy {
        findViewById<RecyclerView>(R.id.filtersView)!!
    }

    private val recyclerView: RecyclerView by recyclerViewLazy

    var onPremiumClickListener: (() -> Unit)? = null

    var onDoneClickListener: (() -> Unit)? = null

    var onFilterSelectedListener: ((Filter) -> Unit)? = null

    init {
        inflate(context, R.layout.filter_selector_view, this)
        // The binding checks the selector's views (divider, done, list, title).
        com.zenrolio.mirror.dialog.databinding.FilterSelectorViewBinding.bind(this)

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = filterAdapter
        // markSelected and setIsSubscriptionEnabled only rework whatever list the adapter holds.
        filterAdapter.submitList(FilterType.defaultItem())

        findViewById<View>(R.id.done)!!.setOnClickListener { onDoneClickListener?.invoke() }
    }

    fun selectFilter(filter: Filter) {
        val filters = FilterType.values().map { it.toFilter() }

        // The same index serves as the adapter position and the scroll target, so the code relies
        // on the adapter list following FilterType.values() order. An unknown filter returns with
        // nothing changed.
        val prevId = filters.indexOfFirst { it == filter }
            .takeIf { it >= 0 } ?: return

        markSelected(prevId)

        recyclerView.scrollToPosition(prevId)
    }

    fun markSelected(prevId: Int) {
        val current = filterAdapter.currentList
        // Returns early when no item is selected or the selected one is already at prevId.
        // Example: item 2 selected and prevId 5 turns item 2 off and item 5 on.
        val currentId = filterAdapter.currentList.indexOfFirst { it.isSelected }
            .takeIf { it != prevId && it >= 0 } ?: return

        // A separate mutable copy, so the submitted list is a new instance.
        val filtersList = current.toList().toMutableList()

        filterAdapter.currentList.forEachIndexed { index, filterItem ->
            filtersList[index] = filterItem.copy(isSelected = index == prevId)
        }

        filterAdapter.submitList(filtersList)
    }

    fun setIsSubscriptionEnabled(isEnable: Boolean) {
        // False does nothing, so isPro flags cleared earlier stay cleared.
        if (isEnable) {
            val current = filterAdapter.currentList
            val filtersList = current.toList().toMutableList()

            filterAdapter.currentList.forEachIndexed { index, filterItem ->
                filtersList[index] = filterItem.copy(isPro = false)
            }

            filterAdapter.submitList(filtersList)
        }
    }
}
