package units

import android.content.res.Resources
import android.util.TypedValue

/** [value] in the given TypedValue unit (1 is dp) as whole pixels of the system's display. */
fun dpToPx(unit: Int, value: Int): Int =
    TypedValue.applyDimension(unit, value.toFloat(), Resources.getSystem().displayMetrics).toInt()
