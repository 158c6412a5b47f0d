// Stands in for the Fotoapparat camera library (not served by any registry): a frame taken from
// the preview (the fork's takePreview), turned into a bitmap when asked.
package io.fotoapparat.result

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import io.fotoapparat.filters.Effect

class PhotoResult internal constructor(private val frame: () -> Bitmap?) {
    /** The frame with [effect] drawn in (of the effects only NEGATIVE changes it); null when no frame is shown. */
    fun toBitmap(effect: Effect = Effect.NORMAL): PendingResult<BitmapPhoto?> = PendingResult {
        frame()?.let { source ->
            val copy = source.copy(Bitmap.Config.ARGB_8888, true)
            if (effect == Effect.NEGATIVE) {
                val paint = Paint().apply {
                    colorFilter = ColorMatrixColorFilter(ColorMatrix(floatArrayOf(
                        -1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f)))
                }
                Canvas(copy).drawBitmap(source, 0f, 0f, paint)
            }
            BitmapPhoto(copy, 0)
        }
    }
}
