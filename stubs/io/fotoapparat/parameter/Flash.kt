// Stands in for the Fotoapparat camera library (not served by any registry): flash modes.
package io.fotoapparat.parameter

sealed class Flash : Parameter() {
    object Off : Flash()

    object Torch : Flash()
}
