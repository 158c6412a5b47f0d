package io.cloudx.sdk.internal.util

import kotlin.math.roundToInt

/** This many pixels in dp at the given [density], rounded to the nearest dp. */
internal fun Int.pxToDp(density: Float): Int = (this / density).roundToInt()
