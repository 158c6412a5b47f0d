/*
 * Defines the two fixed options of a share menu, AllItems and SelectedItem, each pairing a string
 * resource with a drawable icon. As Parcelable data objects they can be placed in a Bundle, and
 * titleRes exposes textRes through MenuOption.
 */
package com.zenrolio.mirror.text.preview

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenrolio.mirror.commons.ui.dialog.menu.MenuOption
import kotlinx.parcelize.Parcelize
import zenvetec.mobile.magnifier.R

sealed class ShareItemMenuOption(
    @StringRes val textRes: Int,
    @DrawableRes override val iconRes: Int,
) : MenuOption, Parcelable {
    override val titleRes: Int get() = textRes

    @Parcelize
    data object AllItems : ShareItemMenuOption(R.string.all_text, R.drawable.ic_share_all)

    @Parcelize
    data object SelectedItem : ShareItemMenuOption(R.string.selected_text, R.drawable.ic_share_single)
}
