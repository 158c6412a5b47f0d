/*
 * Defines the two share choices shown as menu options, each pairing a title string with an icon,
 * and Parcelize makes them parcelable so they can be passed in a Bundle.
 */
package zenvetec.mirror.view.text.preview

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenrolio.mirror.commons.ui.dialog.menu.MenuOption
import kotlinx.parcelize.Parcelize
import zenvetec.mobile.magnifier.R

@Parcelize
sealed class ShareItemMenuOption(
    @StringRes override val titleRes: Int,
    @DrawableRes override val iconRes: Int
) : MenuOption,
    Parcelable {

    data object AllItems : ShareItemMenuOption(R.string.all_text, R.drawable.ic_share_all)

    data object SelectedItem : ShareItemMenuOption(R.string.selected_text, R.drawable.ic_share_single)
}
