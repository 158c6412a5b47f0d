package files

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BaseApplication
import unnamed.ImageSaveTask
import unnamed.MediaStoreWriter
import zenvetec.mirror.view.gallery.Image

/**
 * Lost; written from GalleryScreenViewModel: imports a picked image, as the built
 * GalleryViewModel.processImportedImage does (ImageSaveTask), as the gallery's Image; null when
 * no copy was made.
 */
class ImageImporter {
    suspend fun importImage(uri: Uri): Image? {
        val saved = withContext(Dispatchers.IO) { ImageSaveTask(MediaStoreWriter(BaseApplication.getInstance().contentResolver), uri).execute() }
            ?: return null
        return Image.Single(saved.uri, saved.isCorrupted, saved.fileName)
    }
}
