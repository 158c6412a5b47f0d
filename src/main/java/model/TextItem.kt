package model

/** The text list's item (TextItemListView names it model.TextItem). */
typealias TextItem = textitem.TextItem
