/*
 * Immutable value holder for separator and background colors, separator height and position, and a
 * close-button flag, each with a default; @JvmOverloads adds Java constructors.
 */
package unnamed

import android.graphics.Color
import units.dpToPx

data class BannerAdContainerConfiguration @JvmOverloads constructor(
    val separatorColor: Int = Color.BLACK,
    val backgroundColor: Int = Color.BLACK,
    val separatorHeightPx: Int = dpToPx(1, 2.0f),
    val separatorPosition: SeparatorPosition = SeparatorPosition.BOTTOM,
    val showCloseButton: Boolean = false,
)
