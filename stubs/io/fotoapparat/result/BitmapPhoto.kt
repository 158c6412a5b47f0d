// Stands in for the Fotoapparat camera library (not served by any registry): a taken frame as a
// bitmap, with the clockwise rotation that shows it upright.
package io.fotoapparat.result

import android.graphics.Bitmap

data class BitmapPhoto(val bitmap: Bitmap, val rotationDegrees: Int)
