package com.zenrolio.mirror.commons.ui.dialog.menu

/**
 * An option of a menu dialog (the text screen's share menu offers ShareItemMenuOption's two).
 */
interface MenuOption {
    val titleRes: Int
    val iconRes: Int
}
