package unnamed

/**
 * A row of the text preview list (`PreviewItemAdapter`'s items, e.g. `TextItem2`). Lost name
 * (`ListItem`/`NewItem`/`PreviewItem` in its callers), written from them: `DiffCallback` matches
 * rows by [id]; `TextItem2` overrides [id] and [text].
 */
interface PreviewItem {
    val id: Int
    val text: String
}
