/*
 * Holds a list row's title, optional summary and nullable click listener.
 */
package unnamed

data class Text(
    val title: String,
    val summary: String? = null,
    val clickListener: ItemClickListener?,
) : ListItem
