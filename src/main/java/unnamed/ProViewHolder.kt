package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.mirror.text.preview.databinding.ItemProBinding

/**
 * The holder of the text preview list's pro row (`PreviewItemAdapter`). Lost name, written from
 * the adapter: a click on the row hands its position to [onClick].
 */
class ProViewHolder(@JvmField val binding: ItemProBinding, onClick: (Int) -> Any?) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener { onClick(bindingAdapterPosition) }
    }
}
