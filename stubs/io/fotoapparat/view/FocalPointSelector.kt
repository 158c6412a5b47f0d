// Stands in for the Fotoapparat camera library (not served by any registry): a view that asks the
// camera to focus, e.g. on a tap.
package io.fotoapparat.view

fun interface FocalPointSelector {
    fun setFocalPointListener(listener: () -> Unit)
}
