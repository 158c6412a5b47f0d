package recent

import textitem.TextItem

/** A text of the latest scan in the text list. */
data class RecentTextListItem(override val text: String, override val id: Long) : TextItem
