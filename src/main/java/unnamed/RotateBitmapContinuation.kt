/*
 * Rotates a bitmap by the given angle with filtering, storing the new bitmap in result, or null if
 * creation throws.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import kotlin.jvm.internal.Ref

private suspend fun rotateBitmap(result: Ref.ObjectRef<Bitmap?>, bitmap: Bitmap, angle: Float) {
    result.element = runCatching {
        val matrix = Matrix().apply {
            setRotate(angle)
        }
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }.getOrNull()
}
