/*
 * Shows one gallery image full-screen and rotates it by rewriting its EXIF orientation tag in
 * place. onCreateView shows a placeholder for a corrupted image, or loads the Uri through Coil and
 * adds zoom handling only after a successful load. rotate() saves the new tag, drops the stale
 * Coil memory-cache entry, reloads the image and records the Uri in the shared view model's
 * changedItems. When the write is refused, a consent dialog (Android R+) or a storage permission
 * request (Android Q) is launched, and both result callbacks call rotate() again.
 */
package zenvetec.mirror.view.gallery.fragment

import android.Manifest
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.exifinterface.media.ExifInterface
import coil.Coil
import coil.load
import coil.metadata
import files.FileRepository
import imagezoom.ImageAttacher
import intents.startActivitySafely
import zenvetec.mobile.magnifier.R
import unnamed.PermissionUtils
import analytics.Analytics

class ImageViewerPageFragment : BaseImageViewerFragment() {

    lateinit var imageView: ImageView

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment starts. A RESULT_OK from the system consent dialog repeats the whole
     * rotation.
     */
    private val intentSenderForResult =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                rotate()
            }
        }

    /**
     * Launched only on Android Q. A denial does nothing, and a grant repeats the rotation.
     */
    private val requestWriteExternalStorageToRotate =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                rotate()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        imageView = inflater.inflate(
            R.layout.fragment_screen_slide_page,
            container,
            false
        ) as ImageView

        // A corrupted image gets a static placeholder on a white background with horizontal
        // padding, and no zoom attacher is added.
        if (image.isCorrupted) {
            imageView.load(R.drawable.ic_damaged_fullscreen) {
                val padding = resources.getDimension(R.dimen.preview_corrupted_horizontal_padding).toInt()
                imageView.setBackgroundColor(Color.WHITE)
                imageView.setPadding(padding, imageView.paddingTop, padding, imageView.paddingBottom)
            }
        } else {
            loadImage()
        }
        return imageView
    }

    override fun onPause() {
        // Removes this view's cached bitmap, so a later load of the same Uri is decoded again
        // instead of being served from memory.
        invalidateCoilCacheIfNeeded()
        super.onPause()
    }

    private fun initAttacher(imageView: ImageView): ImageAttacher {
        // A new attacher is made on each successful load. Its tap callback ignores the tap details
        // and only calls onTapListener.
        return ImageAttacher(imageView).apply {
            onViewTapListener = ImageAttacher.OnViewTapListener { _, _, _ -> onTapListener.invoke() }
        }
    }

    private fun invalidateCoilCacheIfNeeded() {
        // Metadata exists only after Coil has set a result on the view. With no key, or with no
        // context because the fragment is detached, nothing is removed.
        val cacheKey = imageView.metadata?.memoryCacheKey ?: return
        context?.let { context ->
            Coil.imageLoader(context).memoryCache?.remove(cacheKey)
        }
    }

    private fun loadImage() {
        val uri = image.uri
        imageView.load(uri) {
            // Zoom handling is added only on success, so a failed load leaves a plain ImageView.
            listener(onSuccess = { _, _ -> initAttacher(imageView) })
        }
    }

    /**
     * Rotates the original image. Writing to a media Uri may require user consent on Android Q+;
     * in that case the consent is requested and the rotation is retried once it is granted.
     */
    fun rotate() {
        val rotationSuccess = updateImageRotationMetadata()
        // Any failure stops the rotation here, including the case where a consent or permission
        // request was just launched.
        if (!rotationSuccess) return
        // The eviction must come before loadImage, or the same Uri could be served from memory
        // with the old orientation.
        invalidateCoilCacheIfNeeded()
        loadImage()
        viewerActivityViewModel.changedItems.add(image.uri)
    }

    /**
     * @return true if image rotation completed
     */
    private fun updateImageRotationMetadata(): Boolean {
        // Turns the image a quarter turn clockwise: 6 (90°) becomes 3 (180°), 3 becomes 8 (270°),
        // and 8 becomes 1 (normal). Any other value, including normal, undefined 0 and the flipped
        // states, becomes 6.
        fun Int.rotate() = when (this) {
            ExifInterface.ORIENTATION_ROTATE_90 -> ExifInterface.ORIENTATION_ROTATE_180
            ExifInterface.ORIENTATION_ROTATE_180 -> ExifInterface.ORIENTATION_ROTATE_270
            ExifInterface.ORIENTATION_ROTATE_270 -> ExifInterface.ORIENTATION_NORMAL
            else -> ExifInterface.ORIENTATION_ROTATE_90
        }

        val uri = image.uri
        val descriptorResult = FileRepository.openFileDescriptor(uri, "rw")

        if (descriptorResult.isSuccess) {
            val descriptor = descriptorResult.getOrNull() ?: return false
            // Any exception while parsing, reading or saving gives false, and the descriptor is
            // closed in every case. A missing tag is read as "0" and becomes ROTATE_90, while a
            // non-numeric tag makes toInt throw.
            return runCatching {
                val exif = ExifInterface(descriptor.fileDescriptor)
                val newOrientation = (exif.getAttribute(ExifInterface.TAG_ORIENTATION) ?: "0")
                    .toInt()
                    .rotate()

                exif.setAttribute(ExifInterface.TAG_ORIENTATION, newOrientation.toString())
                exif.saveAttributes()
            }.isSuccess.also { descriptor.close() }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val exception = descriptorResult.exceptionOrNull()
            // Only a RecoverableSecurityException leads to the consent dialog. Other errors just
            // end in false.
            if (exception is RecoverableSecurityException) {
                intentSenderForResult.launch(
                    IntentSenderRequest.Builder(exception.userAction.actionIntent.intentSender).build()
                )
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // When the permission is already held, the write failed for another reason and the
            // rotation stops. Otherwise the request's callback retries only if the permission is granted.
            if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestWriteExternalStorageToRotate.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        // Every branch except a successful save ends here. A retry can come only from the launcher
        // callbacks.
        return false
    }

    override fun shareContent() {
        val context = requireContext()
        val uri = image.uri

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            // The MIME type is always image/jpeg, whatever the file's real format.
            type = "image/jpeg"
            putExtra(Intent.EXTRA_STREAM, uri)
        }.let {
            Intent.createChooser(it, context.getString(R.string.app_name))
        }

        context.startActivitySafely(shareIntent)
        Analytics.logEvent("PreviewImageDotsMenuShareClick")
    }

    companion object
}
