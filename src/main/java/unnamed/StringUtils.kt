package unnamed

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

object StringUtils {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }

    /** value in the TypedValue.COMPLEX_UNIT_* unit, in pixels of the system display (as the waiting Strings.toPixels). */
    @JvmStatic
    fun toPixels(unit: Int, value: Float): Int =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics).roundToInt()
}
