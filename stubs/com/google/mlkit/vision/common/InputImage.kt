// Stands in for ML Kit's vision input (com.google.mlkit:vision-common, served by no registry):
// a bitmap (the rotation that would make it upright is not kept: the stand-in recognizer reads
// the bitmap as given).
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(val bitmapInternal: Bitmap) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, @Suppress("UNUSED_PARAMETER") rotationDegrees: Int) = InputImage(bitmap)
    }
}
