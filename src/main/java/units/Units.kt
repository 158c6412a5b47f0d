package units

import unnamed.StringUtils

/** [value] in the given TypedValue unit (1 is dp) as whole pixels of the system's display. */
fun dpToPx(unit: Int, value: Int): Int = StringUtils.toPixels(unit, value.toFloat())

fun dpToPx(unit: Int, value: Float): Int = StringUtils.toPixels(unit, value)
