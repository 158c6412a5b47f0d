package fonts

import android.content.Context
import android.graphics.Typeface
import typography.AppFonts

/** The typeface of [font] (the lost loader, written from PriceButton and PromoLabel). */
fun loadFont(context: Context, font: AppFonts): Typeface = Typeface.create(font.familyName, Typeface.NORMAL)
