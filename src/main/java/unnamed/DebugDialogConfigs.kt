/*
 * Builds a sample dialog config with a raw title and message, one OK button using the platform's
 * string, and the cancelable flag set; the context argument is never read.
 */
package unnamed

import android.content.Context
import com.zenrolio.foundation.android.userinteraction.TextValue
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig

/** The sample interaction dialog the debug menu shows (the first commit's sample is lost). */
object DebugDialogConfigs {
    /**
     * Each call runs a fresh builder over the same fixed texts.
     */
    @JvmStatic
    fun create(@Suppress("UNUSED_PARAMETER") context: Context): InteractionDialogConfig =
        InteractionDialogConfig.Builder(TextValue.Raw("InteractionDialog"))
            .message(TextValue.Raw("A sample interaction dialog"))
            .button(InteractionDialogButton(TextValue.Res(android.R.string.ok)))
            .cancelable()
            .build()
}
