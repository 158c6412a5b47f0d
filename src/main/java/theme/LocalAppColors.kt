package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The app's colours for Compose screens: the borders of the text list's items. */
data class AppColors(
    val itemBorder: Color,
    val itemBorderSelected: Color,
)

/** The selected border is the text highlight's selected colour (AreaHighlightView). */
val LocalAppColors = staticCompositionLocalOf {
    AppColors(itemBorder = Color(0xFFDADADA), itemBorderSelected = Color(0xFF70CADC))
}
