/*
 * Resolves a theme attribute to a color int on each call.
 */
package unnamed

import android.content.Context

class ThemeAttrColorProvider(
    val context: Context,
    val attr: Int,
) : () -> Int {
    override fun invoke(): Int = Coroutines.colorFromAttr(context, attr)
}
