// Stands in for the Fotoapparat camera library (not served by any registry): a view that asks the
// camera to focus on a point, e.g. on a tap.
package io.fotoapparat.view

import io.fotoapparat.hardware.metering.FocalRequest

fun interface FocalPointSelector {
    fun setFocalPointListener(listener: (FocalRequest) -> Unit)
}
