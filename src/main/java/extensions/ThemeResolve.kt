package extensions

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** The dimension, in pixels, that the theme attribute [attr] names. */
fun Context.resolveDimension(attr: Int): Float {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.getDimension(resources.displayMetrics)
}

/** The colours that the theme attribute [attr] names (a colour resource or a plain colour). */
fun Context.resolveColorStateList(attr: Int): ColorStateList {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) ContextCompat.getColorStateList(this, value.resourceId)!! else ColorStateList.valueOf(value.data)
}
