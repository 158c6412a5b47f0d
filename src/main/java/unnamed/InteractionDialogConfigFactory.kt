package unnamed

import android.content.Context
import com.zenrolio.foundation.android.userinteraction.TextValue
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogImage
import zenvetec.mobile.magnifier.R

/**
 * The main screen's start-up interaction dialog (lost type, called by CoroutineTask2). Its content
 * is lost; it is the main screen's one interaction dialog, the zoom tip (as MainActivityHandler shows it).
 */
object InteractionDialogConfigFactory {
    @JvmStatic
    fun create(@Suppress("UNUSED_PARAMETER") context: Context): InteractionDialogConfig =
        InteractionDialogConfig.Builder(TextValue.Res(R.string.try_max_zoom))
            .cancelable()
            .canceledOnTouchOutside()
            .asSheet()
            .image(InteractionDialogImage(R.drawable.img_magnifying_glass))
            .message(TextValue.Res(R.string.bring_small_details_in_focus))
            .button(InteractionDialogButton(TextValue.Res(R.string.localization_got_it)))
            .build()
}
