package filters

import model.Filter

/** The filters of the selector, in the order shown (FiltersAdapter picks each row's title and picture by this order). */
enum class FilterType(val titleRes: Int, val isPremium: Boolean) {
    NORMAL(zenvetec.mobile.magnifier.R.string.filter_normal, false),
    NEGATIVE(zenvetec.mobile.magnifier.R.string.filter_negative, false),
    MONOCHROME(zenvetec.mobile.magnifier.R.string.filter_monochrome, true),
    BLACK_AND_WHITE(zenvetec.mobile.magnifier.R.string.black_and_white, true),
    CONTRAST(zenvetec.mobile.magnifier.R.string.filter_contrast, true),
    LIGHT(zenvetec.mobile.magnifier.R.string.light, true),
    BRIGHT(zenvetec.mobile.magnifier.R.string.bright, true),
    SEPIA(zenvetec.mobile.magnifier.R.string.sepia, true);

    /** Whether this is the unfiltered NORMAL (CameraControllerViewModel's `isDefault()`). */
    fun isDefault() = this == NORMAL

    companion object {
        /** All filters, the first one selected. */
        @JvmStatic
        fun defaultItem(): List<FilterItem> = values().map { FilterItem(it, isSelected = it.ordinal == 0, isPro = it.isPremium) }
    }
}

fun FilterType.toFilter() = Filter(ordinal, name)

/** A row of the filter selector. */
data class FilterItem(@JvmField val filterType: FilterType, @JvmField val isSelected: Boolean, @JvmField val isPro: Boolean)
