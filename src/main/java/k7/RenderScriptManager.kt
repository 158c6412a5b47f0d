package k7

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import j7.CameraFilter

/**
 * Applies the colour filters to [bitmap], one colour matrix per filter applied to each pixel
 * (RGB rows in 0..255, alpha kept).
 */
class RenderScriptManager(@Suppress("UNUSED_PARAMETER") context: Context, private val bitmap: Bitmap) {

    /** Nothing to free: the colour matrices hold no native resources. */
    fun release() = Unit

    /** A new bitmap: the source with [filter] applied. */
    fun applyEffect(filter: CameraFilter): Bitmap {
        val source = bitmap
        val m = colorMatrix(filter).array
        val width = source.width
        val height = source.height
        val pixels = IntArray(width * height)
        source.getPixels(pixels, 0, width, 0, 0, width, height)
        for (i in pixels.indices) {
            val c = pixels[i]
            val r = (c shr 16) and 0xFF
            val g = (c shr 8) and 0xFF
            val b = c and 0xFF
            fun channel(row: Int) = (m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 4]).toInt().coerceIn(0, 255)
            pixels[i] = (c and -0x1000000) or (channel(0) shl 16) or (channel(5) shl 8) or channel(10)
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        /** The colour matrix of [filter], also used to draw the live preview. */
        @JvmStatic
        fun colorMatrix(filter: CameraFilter) = when (filter) {
            // 1 - c for each channel.
            CameraFilter.NEGATIVE -> ColorMatrix(floatArrayOf(-1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f))
            // Gray 0.299r + 0.587g + 0.114b on every channel.
            CameraFilter.MONOCHROME -> ColorMatrix(floatArrayOf(0.299f, 0.587f, 0.114f, 0f, 0f, 0.299f, 0.587f, 0.114f, 0f, 0f, 0.299f, 0.587f, 0.114f, 0f, 0f, 0f, 0f, 0f, 1f, 0f))
            // Each channel stretched around 0.4 by 2.1: (c - 0.4) * 2.1 + 0.4.
            CameraFilter.CONTRAST -> ColorMatrix().apply { setScale(2.1f, 2.1f, 2.1f, 1f); array[4] = -112.2f; array[9] = -112.2f; array[14] = -112.2f }
            // Gray stretched by 10 around the middle: nearly only black and white.
            CameraFilter.BLACK_AND_WHITE -> ColorMatrix(floatArrayOf(2.99f, 5.87f, 1.14f, 0f, -1147.5f, 2.99f, 5.87f, 1.14f, 0f, -1147.5f, 2.99f, 5.87f, 1.14f, 0f, -1147.5f, 0f, 0f, 0f, 1f, 0f))
            // Each channel raised by 50.
            CameraFilter.LIGHT -> ColorMatrix(floatArrayOf(1f, 0f, 0f, 0f, 50f, 0f, 1f, 0f, 0f, 50f, 0f, 0f, 1f, 0f, 50f, 0f, 0f, 0f, 1f, 0f))
            // Each channel scaled by 1.4.
            CameraFilter.BRIGHT -> ColorMatrix().apply { setScale(1.4f, 1.4f, 1.4f, 1f) }
            // The usual sepia tone.
            CameraFilter.SEPIA -> ColorMatrix(floatArrayOf(0.393f, 0.769f, 0.189f, 0f, 0f, 0.349f, 0.686f, 0.168f, 0f, 0f, 0.272f, 0.534f, 0.131f, 0f, 0f, 0f, 0f, 0f, 1f, 0f))
            CameraFilter.NORMAL -> ColorMatrix()
        }
    }
}
