package unnamed

import android.animation.ValueAnimator
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.mirror.text.preview.databinding.ItemTextBinding

/**
 * The holder of a text row of the text preview list (`PreviewItemAdapter`). Lost name, written
 * from the adapter: it keeps the row's pulse [animator] so the next bind can end it; a click on
 * the row hands its position to [onClick].
 */
class TextViewHolder(
    @JvmField val context: Context,
    @JvmField val binding: ItemTextBinding,
    onClick: (Int) -> Any?,
) : RecyclerView.ViewHolder(binding.root) {
    @JvmField
    var animator: ValueAnimator? = null

    init {
        binding.root.setOnClickListener { onClick(bindingAdapterPosition) }
    }
}
