package filters

import com.zenrolio.mirror.dialog.selector.FilterSelectorView

/**
 * A filter row was clicked: a premium filter asks for Pro, another one becomes the selected one.
 */
class FilterClickHandler(private val view: FilterSelectorView) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (position < 0) return
        val type = FilterType.values()[position]
        val item = FilterType.defaultItem()[position]
        if (item.isPro) {
            view.onPremiumClickListener?.invoke()
        } else {
            view.markSelected(position)
            view.onFilterSelectedListener?.invoke(type.toFilter())
        }
    }
}
