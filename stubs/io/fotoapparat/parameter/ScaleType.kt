// Stands in for the Fotoapparat camera library (not served by any registry): how the preview
// fills its view.
package io.fotoapparat.parameter

enum class ScaleType {
    /** Fills the view; the frame's overflow is cut off. */
    CenterCrop,

    /** Shows the whole frame inside the view. */
    CenterInside,
}
