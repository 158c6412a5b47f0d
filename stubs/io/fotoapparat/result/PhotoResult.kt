// Stands in for the Fotoapparat camera library (not served by any registry): a frame taken from
// the preview (the fork's takePreview), turned into a bitmap when asked; the fork's
// BitmapEffectManager draws the effect in.
package io.fotoapparat.result

import android.graphics.Bitmap
import io.fotoapparat.filters.Effect
import io.fotoapparat.filters.image.BitmapEffectManager

class PhotoResult internal constructor(private val frame: () -> Bitmap?) {
    /** A copy of the frame with [effect] applied; null when no frame is shown. */
    fun toBitmap(effect: Effect = Effect.NORMAL): PendingResult<BitmapPhoto?> = PendingResult {
        frame()?.let { BitmapPhoto(BitmapEffectManager.INSTANCE.applyEffect(it.copy(Bitmap.Config.ARGB_8888, true), effect), 0) }
    }
}
