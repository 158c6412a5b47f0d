package unnamed

/**
 * Rows match by id. Contents compare with equals, so a changed field rebinds the same row.
 */
class DiffCallback : DiffItemCallback() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as NewItem) == (newItem as NewItem)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldEntry = oldItem as NewItem
        val newEntry = newItem as NewItem
        return oldEntry.id == newEntry.id
    }
}
