package files

import android.net.Uri
import android.os.ParcelFileDescriptor
import unnamed.BaseApplication

/** The app's access to image files. */
object FileRepository {
    /** Copies a picked image into the app's folder (GalleryScreenViewModel's import). */
    val imageImporter = ImageImporter()

    /**
     * The descriptor of [uri] opened in [mode], for the caller to close; any failure (e.g. a
     * RecoverableSecurityException) as a failed Result.
     */
    fun openFileDescriptor(uri: Uri, mode: String): Result<ParcelFileDescriptor> = runCatching {
        BaseApplication.getInstance().contentResolver.openFileDescriptor(uri, mode)!!
    }
}
