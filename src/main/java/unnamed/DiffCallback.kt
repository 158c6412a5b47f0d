/*
 * Lets DiffUtil match PreviewItem entries by id and detect changes by full equality.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both items are cast to PreviewItem, so any other item type throws ClassCastException.
        return (oldItem as PreviewItem) == (newItem as PreviewItem)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldEntry = oldItem as PreviewItem
        val newEntry = newItem as PreviewItem
        return oldEntry.id == newEntry.id
    }
}
