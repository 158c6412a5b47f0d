// Stands in for the Fotoapparat camera library (not served by any registry): which lens a camera
// has.
package io.fotoapparat.characteristic

sealed class LensPosition {
    object Back : LensPosition()
    object Front : LensPosition()
}
