package rating.screen.ui.helpers.internal

import android.content.res.ColorStateList

/**
 * Lost name, written from its caller (RatingScreenAb): the rating sheet's colours, filled from the
 * theme's rating2* attributes when the screen is created.
 */
object RatingColors {
    var text = 0
    lateinit var buttonPositiveBackground: ColorStateList
    lateinit var buttonNegativeBackground: ColorStateList
    lateinit var buttonAccentBackground: ColorStateList
    lateinit var buttonPositiveText: ColorStateList
    lateinit var buttonNegativeText: ColorStateList
    lateinit var buttonAccentText: ColorStateList
}
