package tn

import android.graphics.Bitmap
import unnamed.BaseApplication
import unnamed.MediaStoreWriter

/** Saves a frame to the gallery (written from CameraControllerViewModel's call), through the built MediaStoreWriter. */
class SaveBitmapUseCase(private val writer: MediaStoreWriter) {
    /** Whether the frame was saved. */
    suspend fun save(bitmap: Bitmap): Boolean = writer.saveBitmap(bitmap)

    companion object {
        /** The use case over the app's content resolver. */
        val saver: SaveBitmapUseCase
            get() = SaveBitmapUseCase(MediaStoreWriter(BaseApplication.getInstance().contentResolver))
    }
}
