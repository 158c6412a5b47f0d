package filters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The filter selector's rows; a click reports the row's position to [onClick].
 */
class FilterAdapter(private val onClick: (Int) -> Unit) : ListAdapter<FilterItem, FilterAdapter.Holder>(Diff) {

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val title = TextView(parent.context).apply {
            setPadding(32, 24, 32, 24)
            textSize = 16f
        }
        return Holder(title)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.setText(item.type.titleRes)
        // Selected white on dark, others grey; premium rows are marked with a star.
        holder.title.setTextColor(if (item.selected) -1 else 0xFFB0B0B0.toInt())
        if (item.isPremium) holder.title.append(" ★")
        holder.title.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    private object Diff : DiffUtil.ItemCallback<FilterItem>() {
        override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem.type == newItem.type

        override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem) = oldItem == newItem
    }
}
