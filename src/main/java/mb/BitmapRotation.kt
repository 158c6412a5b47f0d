package mb

import android.graphics.Bitmap
import imaging.ImageProcessor

/** This bitmap turned by [degrees] (written from CameraControllerViewModel's call), through the built ImageProcessor. */
fun Bitmap.rotate(degrees: Float): Bitmap = ImageProcessor.rotate(degrees, this)
