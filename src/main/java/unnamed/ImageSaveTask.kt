/*
 * Copies the image at backgroundUri into a new entry created through MediaStoreWriter, rotated by
 * the angle ImageOrientation reports for the source, and returns it as an Image.Single. If
 * opening, decoding or rotating fails, nothing is written to the entry, yet its URI is still
 * returned.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import imaging.ImageProcessor
import zenvetec.mirror.entity.Image

/**
 * Сохраняет изображение из [backgroundUri] в новый файл в формате JPEG с учётом его поворота.
 */
public class ImageSaveTask(
    private val contentResolver: MediaStoreWriter,
    private val backgroundUri: Uri
) {
    public suspend fun execute(): Image.Single? {
        val backgroundImageFileName = PhotoFileNames.createFileName()
        val backgroundImageUri = contentResolver.createImageUri(0, 0, backgroundImageFileName, 0)
        // The output stream is opened before the null check below, so openStream may receive a
        // null URI.
        contentResolver.openStream(backgroundImageUri)?.use { file ->
            val input = runCatching { contentResolver.resolver.openInputStream(backgroundUri) }.getOrNull()
            input?.use { inputStream ->
                val bitmap = BitmapFactory.decodeStream(inputStream)
                bitmap?.let {
                    val degrees = ImageOrientation.rotationOf(backgroundUri)
                    val correctedBitmap = ImageProcessor.rotate(degrees.toFloat(), it)
                    // The JPEG is written at quality 100, the maximum.
                    correctedBitmap?.let { corrected ->
                        corrected.compress(Bitmap.CompressFormat.JPEG, 100, file)
                        corrected.recycle()
                    }
                }
            }
        }
        // A failed URI creation only shows up here, as a null result after the write step.
        if (backgroundImageUri == null) {
            return null
        }
        contentResolver.onDelete(backgroundImageUri)
        return Image.Single(backgroundImageUri, fileName = backgroundImageFileName)
    }
}
