package zk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

/** Software zoom of a frame. */
object BitmapScaler {
    /** A bitmap of [bitmap]'s size showing its centre enlarged [scale] times. */
    @JvmStatic
    fun scale(bitmap: Bitmap, scale: Float): Bitmap {
        if (scale == 1f) return bitmap
        val target = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val matrix = Matrix().apply { setScale(scale, scale, bitmap.width / 2f, bitmap.height / 2f) }
        Canvas(target).drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return target
    }
}
