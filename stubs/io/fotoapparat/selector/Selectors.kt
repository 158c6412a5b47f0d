// Stands in for the Fotoapparat camera library (not served by any registry): selectors that pick
// a lens, flash, focus mode or exposure among those the camera supports (null: none fits).
package io.fotoapparat.selector

import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode

private fun <T> single(value: T): Iterable<T>.() -> T? = { find { it == value } }

fun back(): Iterable<LensPosition>.() -> LensPosition? = single(LensPosition.Back)

fun front(): Iterable<LensPosition>.() -> LensPosition? = single(LensPosition.Front)

fun torch(): Iterable<Flash>.() -> Flash? = single(Flash.Torch)

fun off(): Iterable<Flash>.() -> Flash? = single(Flash.Off)

fun autoFocus(): Iterable<FocusMode>.() -> FocusMode? = single(FocusMode.Auto)

fun continuousFocusPicture(): Iterable<FocusMode>.() -> FocusMode? = single(FocusMode.ContinuousFocusPicture)

fun macro(): Iterable<FocusMode>.() -> FocusMode? = single(FocusMode.Macro)

fun fixed(): Iterable<FocusMode>.() -> FocusMode? = single(FocusMode.Fixed)

fun infinity(): Iterable<FocusMode>.() -> FocusMode? = single(FocusMode.Infinity)

/** The first of [selectors] that finds a value. */
fun <T> firstAvailable(vararg selectors: Iterable<T>.() -> T?): Iterable<T>.() -> T? =
    { selectors.firstNotNullOfOrNull { it(this) } }

/** [exposure] if the camera's compensation range holds it. */
fun manualExposure(exposure: Int): IntRange.() -> Int? = { exposure.takeIf { it in this } }
