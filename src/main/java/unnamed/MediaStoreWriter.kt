/*
 * Saves bitmaps as JPEG images in a public pictures folder and keeps MediaStore rows in step with
 * them. saveBitmap creates the file and its row through createImageUri, then writes through
 * openStream, and deletes the row again if the write fails. Other methods delete, update, copy
 * into the folder and query the saved images. Resolver errors are caught and turned into null or a
 * failed Result rather than thrown.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class MediaStoreWriter(val resolver: ContentResolver) {
    /**
     * Runs on the IO dispatcher and returns true only when a row was inserted and the JPEG
     * compress into its stream reported success. A stream that could not be opened counts as
     * failure.
     */
    suspend fun saveBitmap(bitmap: Bitmap) = withContext(Dispatchers.IO) {
        createImageUri(bitmap.width, bitmap.height, PhotoFileNames.createFileName(), bitmap.byteCount)
            ?.let { uri ->
                if (openStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } == true) uri
                else { runCatching { resolver.delete(uri, null, null) }; null }
            }
    } != null
    open fun onDelete(uri: Uri?) {

    }

    open fun createImageUri(width: Int, height: Int, name: String, size: Int): Uri? {
        val pictures = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConfig.appFolder)
        val destFile: File
        if (!pictures.exists()) {
            pictures.mkdirs()
        }
        destFile = File(pictures, name)
        // Only a thrown error aborts; an already existing file is reused.
        try {
            destFile.createNewFile();
        } catch (_: Throwable) {
            return null
        }
        // The row records the file path in _data and the given byte count as _size. From
        // saveBitmap that count is the bitmap's in-memory size, not the JPEG's size.
        return insertRow(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_display_name", name)
            put("mime_type", "image/jpeg");
            put("date_added", System.currentTimeMillis())
            put("_size", size);
            put("width", width);
            put("height", height);
            put("_data", destFile.path);
        })
    }

    // The passed resolver is not used; the row is always inserted through this writer's resolver.
    fun insertRow(resolver: ContentResolver, uri: Uri, values: ContentValues?): Uri? {
        return try {
            this.resolver.insert(uri, values);
        } catch (_: Throwable) {
            null
        }
    }

    open fun updateRow(uri: Uri, values: ContentValues?) {
        resolver.update(uri, values, null, null)
    }

    open suspend fun forEachUri(uris: Array<Uri>, onResult: ((Uri) -> Unit)?): Result<Unit> {
        return runCatching {
            for (uri in uris) {
                // Each delete runs on the IO dispatcher. Only uris whose delete removed at least
                // one row reach onResult, and a thrown error ends the loop and becomes the failed
                // Result.
                if (withContext(Dispatchers.IO) { resolver.delete(uri, null, null) } > 0) {
                    onResult?.invoke(uri)
                }
            }
        }
    }

    fun openStream(uri: Uri?): OutputStream? {
        return uri?.run {
            runCatching {
                resolver.openOutputStream(this, "w");
            }.getOrNull();
        };
    }

    /** Another version's readiness wait (ImageUploader.awaitReady): this writer needs no setup, so it returns at once. */
    fun awaitReady() = Unit

    /**
     * Copies each uri into the app's folder (ImageSaveTask) in order, handing each copy to [callback]
     * (ImageUploader.uploadImages); the first failure stops the loop and comes back as a failed Result.
     */
    suspend fun copyUris(vararg uris: Uri, callback: ImageLoadCallback?): Result<Unit> = runCatching {
        for (uri in uris) ImageSaveTask(this, uri).execute()?.let { callback?.onImage(it) }
    }

    fun queryImages(): Cursor? {
        val projection = arrayOf("_id", "_display_name", "_data", "description", "date_added");
        // Matches rows whose path contains the app folder name and whose display name starts with
        // mir_. In LIKE, the _ also matches any single character.
        val args = arrayOf("%" + AppConfig.appFolder + "%", "mir_%");
        try {
            return resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                "_data LIKE ? AND (_display_name LIKE ?)", args, "_display_name DESC")
        } catch (e: Exception) {
            AppLogger.logException(e)
            return null
        }
    }
}
