package imaging

import android.graphics.Bitmap
import android.graphics.Matrix

object ImageProcessor {
    /** [bitmap] turned by [degrees]; the same bitmap when there is nothing to turn. */
    fun rotate(degrees: Float, bitmap: Bitmap): Bitmap {
        if (degrees % 360f == 0f) return bitmap
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
