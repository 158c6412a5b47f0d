package typography

import android.content.Context
import android.graphics.Typeface

/**
 * The typeface of [font] (the lost fonts.loadFont, written from PriceButton and PromoLabel; kept out
 * of a package named fonts, whose folder in the classes would hide Robolectric's fonts/ resources).
 */
fun loadFont(context: Context, font: AppFonts): Typeface = Typeface.create(font.familyName, Typeface.NORMAL)
