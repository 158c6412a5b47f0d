package colors

import android.content.Context
import android.content.res.ColorStateList
import extensions.resolveColorStateList

object ThemeColors {
    /** The colours of the theme attribute [attr]: its colour state list, or its single colour. */
    @JvmStatic
    fun resolveColorStateList(context: Context, attr: Int): ColorStateList = context.resolveColorStateList(attr)
}
