package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import extensions.launchActivity
import zenvetec.mobile.magnifier.R

/**
 * Shares an image uri (lost name, written from PhotoPreviewCoroutine): the chooser over the image
 * that the built preview pages open (PreviewPageFragment.shareImage, GalleryPageFragment.shareContent).
 */
class ShareController(private val context: Context) {

    fun share(uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        context.launchActivity(Intent.createChooser(intent, context.getString(R.string.app_name)))
    }
}
