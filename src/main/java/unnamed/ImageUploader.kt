/*
 * A singleton facade over a MediaStoreWriter, built lazily on the app's content resolver on first
 * use; saving, copying and readiness calls are passed to it. openFileDescriptorSafely duplicates
 * the opened descriptor with Os.dup, closes the original through use, and returns any failure as a
 * Result instead of throwing.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.system.Os
import zenvetec.mirror.entity.Image
import java.io.FileDescriptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageUploader {
    val client by lazy {
        MediaStoreWriter(BaseApplication.getInstance().contentResolver)
    }

    suspend fun awaitReady() = client.let { writer ->
        withContext(Dispatchers.IO) {
            writer.awaitReady()
        }
    }

    fun openFileDescriptorSafely(uri: Uri, mode: String): Result<FileDescriptor> {
        val writer = client
        return runCatching {
            runCatching {
                writer.resolver.openFileDescriptor(uri, mode)!!
            }.getOrThrow().use { Os.dup(it.fileDescriptor) }
        }
    }

    suspend fun saveBitmap(bitmap: Bitmap) = client.saveBitmap(bitmap)

    suspend fun uploadImages(
        images: Array<Image>,
        callback: ImageLoadCallback?,
    ) = client.copyUris(
        *images.map {
            it.uri
        }.toTypedArray(),
        callback = callback
    )
}
