// Stands in for the Fotoapparat camera library (not served by any registry): a size in pixels.
package io.fotoapparat.parameter

data class Resolution(val width: Int, val height: Int)
