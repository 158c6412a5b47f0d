/*
 * Styles each compound button in a survey response list by giving it a new id, typeface, text
 * color and size, padding and a two-state tint, then routes its check changes through
 * CheckedChangeRouter with its response item. Both tint colors are lazy, so they are resolved when
 * the first button is styled and then reused for every later button. The selection that results is
 * reported through listener.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.zenrolio.foundation.android.userinteraction.survey.Response
import kotlin.math.roundToInt
import zenvetec.mobile.magnifier.R

class SurveyButtonStyler(val context: Context) {

    /**
     * Told the selected responses after each change (CheckedChangeRouter's survey branch; the
     * caller's CallbackRouter, a dispatcher not in the build, is a plain function here).
     */
    var listener: ((ArrayList<Any?>) -> Unit)? = null

    val primaryColor = lazy(ThemeAttrColorProvider(context, R.attr.colorPrimary))
    val secondaryTextColor = lazy(ColorResolver(context, R.color.redist_text_secondary))
    val items = ArrayList<Any?>()

    fun styleButton(button: CompoundButton, item: Response) {
        // Generated so every styled button gets a distinct id even though it is built in code.
        button.id = View.generateViewId()
        button.typeface = Coroutines.defaultTypeface(button.context)
        button.setTextColor(ContextCompat.getColor(button.context, R.color.redist_text_primary))
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
        // Start padding is 16dp converted with the system display metrics, so at density 2.0 it is
        // 32 px; end padding keeps the button's current value.
        button.setPaddingRelative(
            /* start = */ TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16.0f, Resources.getSystem().displayMetrics
            ).roundToInt(),
            /* top = */ StringUtils.toPixels(1, 10.0f),
            /* end = */ button.paddingEnd,
            /* bottom = */ StringUtils.toPixels(1, 10.0f),
        )
        // Colors pair with stateSets by position: enabled and checked gets primaryColor, while
        // enabled and unchecked gets the secondary text color. A disabled button matches neither
        // row.
        button.buttonTintList = ColorStateList(
            stateSets,
            intArrayOf(primaryColor.value, secondaryTextColor.value!!),
        )
        button.setOnCheckedChangeListener(CheckedChangeRouter(1, this, item))
    }

    companion object {
        /**
         * Shared by all instances; a negative attribute id means that state must be absent.
         */
        @JvmField
        val stateSets = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),
        )
    }
}
