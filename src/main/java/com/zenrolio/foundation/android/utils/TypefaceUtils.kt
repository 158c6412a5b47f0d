package com.zenrolio.foundation.android.utils

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/**
 * Fonts of the legacy banner (lost; written from its caller, UpgradeBannerView): a font family and
 * a scale of the text's size. The two families are guessed (the first commit names none).
 */
object TypefaceUtils {
    class FontSpec private constructor(val family: String, val scale: Float) {
        companion object {
            const val MESSAGE_FONT = "sans-serif"
            const val BUTTON_FONT = "sans-serif-medium"

            @JvmStatic
            fun of(family: String, scale: Float) = FontSpec(family, scale)
        }
    }

    /** Sets the spec's family on [view] and scales its text size by the spec's scale. */
    @JvmStatic
    fun applyFont(view: TextView, spec: FontSpec) {
        view.typeface = Typeface.create(spec.family, Typeface.NORMAL)
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.textSize * spec.scale)
    }
}
