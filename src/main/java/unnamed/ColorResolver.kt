/*
 * Resolves a color resource into a color int for the given context, shaped as a no-argument
 * function so it can back a lazy value such as the survey button's secondary tint.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import kotlin.reflect.KClass

class ColorResolver(
    val context: Context,
    val colorRes: Int,
) : () -> Int? {
    override fun invoke(): Int? {
        // The requested value type is a color int
        val type: KClass<*> = Int::class
        val value: Any = when (type) {
            // ContextCompat.getColor applies the context's theme on platform levels that support
            // themed colors.
            Int::class -> ContextCompat.getColor(context, colorRes)
            ColorStateList::class -> ContextCompat.getColorStateList(context, colorRes) ?: run {
                error("Required value was null.")
                return null
            }
            else -> {
                error("Unknown type")
                return null
            }
        }
        return value as Int
    }
}
