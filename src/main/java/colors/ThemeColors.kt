package colors

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.core.content.ContextCompat

object ThemeColors {
    /** The colours of the theme attribute [attr]: its colour state list, or its single colour. */
    @JvmStatic
    fun resolveColorStateList(context: Context, attr: Int): ColorStateList {
        val value = TypedValue()
        check(context.theme.resolveAttribute(attr, value, true)) { "Theme attribute not set: $attr" }
        return if (value.resourceId != 0) checkNotNull(ContextCompat.getColorStateList(context, value.resourceId))
        else ColorStateList.valueOf(value.data)
    }
}
