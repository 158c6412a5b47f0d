package unnamed

/** The text preview list's pro row (`PreviewItemAdapter`'s view type 0), showing [text]. Lost name, written from the adapter. */
data class ProItem(override val id: Int, override val text: String) : PreviewItem
