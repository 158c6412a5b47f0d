package sharing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import imaging.ImageProcessor
import unnamed.MediaStoreWriter

/** Shares a frame turned by an angle: it is written to the gallery and sent as an image. */
object ImageSharer {
    suspend fun share(activity: Activity, bitmap: Bitmap, angle: Float) {
        val writer = object : MediaStoreWriter(activity.contentResolver) {
            var uri: Uri? = null
            override fun createImageUri(width: Int, height: Int, name: String, size: Int) =
                super.createImageUri(width, height, name, size).also { uri = it }
        }
        if (!writer.saveBitmap(ImageProcessor.rotate(angle, bitmap))) return
        val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, writer.uri)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
