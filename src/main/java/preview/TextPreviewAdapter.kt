/*
 * Turns the view model's rows into two kinds of holders, binding each row only when its holder
 * type and item type match. Text size and the label resource are adapter-wide settings, and
 * changing either one rebinds every row. List changes instead go through ListAdapter's diffing.
 */
package preview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.mirror.text.preview.databinding.ItemProBinding
import com.zenrolio.mirror.text.preview.databinding.ItemTextBinding
import zenvetec.mobile.magnifier.R

/**
 * The text preview's rows: the pro banner (view type 0, item_pro) and the texts (1, item_text),
 * shown at [setTextSize]; a selected text has the selected stroke. A click hands the row to [onItemClick].
 */
class TextPreviewAdapter(
    private val onItemClick: (TextPreviewListItem) -> Unit,
) : ListAdapter<TextPreviewListItem, RecyclerView.ViewHolder>(Diff) {

    /**
     * Starts at 22, the view model's smallest size, until setTextSize is called.
     */
    private var textSize = 22f
    /**
     * 0 means no label is set, and binding then leaves the content description as it is.
     */
    private var selectButtonText = 0

    fun setTextSize(size: Float) {
        textSize = size
        // Every row is rebound because binding reads this adapter-wide size, not the item's own
        // textSize.
        notifyItemRangeChanged(0, itemCount)
    }

    /** The text rows' spoken label (a text is selected by a tap). */
    fun setSelectButtonText(resId: Int) {
        selectButtonText = resId
        notifyItemRangeChanged(0, itemCount)
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is TextPreviewListItem.Pro -> 0
        is TextPreviewListItem.Text -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 0 inflates a text card.
        return if (viewType == 0) {
            ProHolder(ItemProBinding.bind(inflater.inflate(R.layout.item_pro, parent, false)))
        } else {
            TextHolder(ItemTextBinding.bind(inflater.inflate(R.layout.item_text, parent, false)))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The listener captures the item bound at this moment, and a later bind replaces it.
        holder.itemView.setOnClickListener { onItemClick(item) }
        when {
            // A holder paired with the other row type matches neither branch and is left unbound.
            holder is ProHolder && item is TextPreviewListItem.Pro -> holder.binding.textView.text = item.text
            holder is TextHolder && item is TextPreviewListItem.Text -> {
                val binding = holder.binding
                binding.textView.text = item.text
                binding.textView.textSize = textSize
                if (selectButtonText != 0) binding.root.contentDescription = binding.root.context.getString(selectButtonText)
                // Selected cards get the selected stroke colour and 2 dp, others the plain stroke and 1 dp.
                binding.root.strokeColor = ContextCompat.getColor(
                    binding.root.context,
                    if (item.selected) R.color.color_selected_stroke else R.color.stroke,
                )
                binding.root.strokeWidth = units.dpToPx(1, if (item.selected) 2 else 1)
            }
        }
    }

    class ProHolder(val binding: ItemProBinding) : RecyclerView.ViewHolder(binding.root)

    class TextHolder(val binding: ItemTextBinding) : RecyclerView.ViewHolder(binding.root)

    private object Diff : DiffUtil.ItemCallback<TextPreviewListItem>() {
        /**
         * Any banner matches any banner, and texts match by index. A change in selection or size
         * therefore updates a card in place instead of replacing it.
         */
        override fun areItemsTheSame(oldItem: TextPreviewListItem, newItem: TextPreviewListItem) =
            oldItem is TextPreviewListItem.Pro && newItem is TextPreviewListItem.Pro ||
                oldItem is TextPreviewListItem.Text && newItem is TextPreviewListItem.Text && oldItem.index == newItem.index

        /**
         * Data class equality compares every field, so for a text row that means index, text,
         * selection and size.
         */
        override fun areContentsTheSame(oldItem: TextPreviewListItem, newItem: TextPreviewListItem) = oldItem == newItem
    }
}
