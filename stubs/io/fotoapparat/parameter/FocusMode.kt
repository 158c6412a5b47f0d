// Stands in for the Fotoapparat camera library (not served by any registry): focus modes.
package io.fotoapparat.parameter

sealed class FocusMode : Parameter() {
    object Auto : FocusMode()

    object ContinuousFocusPicture : FocusMode()

    object Macro : FocusMode()

    object Fixed : FocusMode()

    object Infinity : FocusMode()
}
