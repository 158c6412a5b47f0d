package com.zenrolio.mirror.text.preview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenrolio.mirror.commons.ui.dialog.menu.MenuOption
import kotlinx.parcelize.Parcelize
import zenvetec.mobile.magnifier.R

/**
 * Sealed, so the share menu offers exactly two parcelable choices, each carrying its own label and
 * icon.
 */
sealed class ShareItemMenuOption(
    @StringRes val textRes: Int,
    @DrawableRes val iconRes: Int,
) : MenuOption {

    @Parcelize
    data object AllItems : ShareItemMenuOption(R.string.all_text, R.drawable.ic_share_all)

    @Parcelize
    data object SelectedItem : ShareItemMenuOption(R.string.selected_text, R.drawable.ic_share_single)
}
