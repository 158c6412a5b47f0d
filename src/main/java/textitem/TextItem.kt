package textitem

/** A text found on a frame, as the text list shows it; [id] keys its row. */
interface TextItem {
    val text: String
    val id: Long
}
