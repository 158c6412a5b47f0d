package imageloader

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BaseApplication

/**
 * Loads an image's bitmap (lost; written from its callers), turned as its EXIF orientation says,
 * since the gallery preview rotates images by writing that tag.
 */
object BitmapLoader {
    suspend fun load(uri: Uri): Result<Bitmap> = withContext(Dispatchers.IO) {
        runCatching {
            val resolver = BaseApplication.getInstance().contentResolver
            val bitmap = resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }!!
            val degrees = runCatching { resolver.openInputStream(uri)!!.use { ExifInterface(it).rotationDegrees } }.getOrDefault(0)
            if (degrees == 0) bitmap
            else Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
        }
    }
}
