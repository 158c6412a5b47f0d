/*
 * Pairs a filter with its selection and paid flags; items default to unselected and paid.
 */
package unnamed

import filters.FilterType

data class AdapterItem(
    val filter: FilterType,
    val isSelected: Boolean = false,
    val isPaid: Boolean = true
)
