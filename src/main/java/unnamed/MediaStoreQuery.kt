/*
 * Walks the MediaStore image rows returned by the writer's query. For each row it builds a content
 * URI from the row id and hands the description, title and URI to notifyImage on the main thread.
 */
package unnamed

import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaStoreQuery(
    private val writer: MediaStoreWriter,
    private val callback: ImageLoadCallback
) {
    suspend fun query() {
        // A null cursor ends the query with no notifications; use closes the cursor even on
        // exceptions or cancellation.
        val query = writer.queryImages() ?: return
        query.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val descriptionColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DESCRIPTION)
            val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val description = cursor.getString(descriptionColumn).orEmpty()
                val contentUri = Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString()
                )
                val title = cursor.getString(titleColumn).orEmpty()
                // Switching per row means each image is reported as it is read. A row with id 42
                // yields EXTERNAL_CONTENT_URI/42, and a null description or title becomes an empty
                // string.
                withContext(Dispatchers.Main) {
                    notifyImage(description, callback, contentUri, title)
                }
            }
        }
    }
}
