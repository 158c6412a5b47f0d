/*
 * Preview item for a piece of text; shouldAnimateItem is its only mutable field.
 */
package unnamed

data class TextItem2(
    override val id: Int,
    override val text: String,
    val isSelected: Boolean,
    val textSize: Float,
    var shouldAnimateItem: Boolean = false,
) : PreviewItem {
    /**
     * Prints the label Text rather than the class name.
     */
    override fun toString(): String =
        "Text(id=$id, text=$text, isSelected=$isSelected, textSize=$textSize, shouldAnimateItem=$shouldAnimateItem)"
}
