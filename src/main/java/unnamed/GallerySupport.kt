package unnamed

import android.Manifest
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.ViewModel
import androidx.activity.result.PickVisualMediaRequest
import kotlinx.coroutines.channels.Channel
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.exifinterface.media.ExifInterface
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo
import com.zenrolio.mirror.commons.ui.base.Command
import com.zenrolio.mirror.commons.ui.base.Route
import com.zenrolio.zenvetec.feature.gallery.internal.item.GalleryItem
import zenvetec.mirror.entity.Image

/** The gallery's mode with the number of selected images; no selection is ScreenStateIdle. */
sealed interface ScreenState {
    val selectedCount: Int

    data class Select(override val selectedCount: Int = 0) : ScreenState

    data class Share(override val selectedCount: Int = 0) : ScreenState

    data class Delete(override val selectedCount: Int = 0) : ScreenState
}

/** What the gallery's view model tells its screen besides commands (GalleryFragment.onRoute). */
sealed interface GalleryEvent : Route

/** The grid goes back to its first image. */
object ScrollToTop : GalleryEvent

/** Select-all was pressed while idle: enabled is whether the main screen's frozen image is no longer listed. */
class SelectAllState(val enabled: Boolean) : GalleryEvent

/** Opens the preview at [index] of [images]. */
class ImagePreviewOpen(val index: Int, val images: List<Image>) : Command

/** Shows the dots menu (share, delete). */
object ShowMainMenu : Command

/** Asks the user to confirm the deletion of the selected images. */
object ShowDeleteDialog : Command

/** Shares [images] through the system's share sheet. */
class ShareImages(val images: List<Image>) : Command {
    /** The uris of [images]. */
    val uris: List<Uri> get() = images.map { it.uri }
}

/** The dots menu's choices. */
enum class DotsMenuAction { Share, Delete }

/** The native-ad cell of the grid. */
data class AdItem(val ad: NativeAdInfo) : GalleryItem

/** A click of a popup menu item. */
typealias MenuCallback = () -> Unit

/** The launcher of a system confirmation (MediaStore's trash request). */
typealias IntentSenderLauncher = ActivityResultLauncher<IntentSenderRequest>

/** [view]'s clicks run [action]. */
fun bindClick(action: () -> Unit, view: View) = view.setOnClickListener { action() }

/** Hands each image that MediaStoreQuery finds to the gallery's view model, or to [found] where a reload gathers them. */
class ImageLoadCallback(private val viewModel: GalleryViewModel, @Suppress("unused") private val index: Int, private val found: MutableList<Image>? = null) {
    suspend fun onImage(image: Image) {
        if (found != null) found.add(image) else viewModel.imagesToAdd.emit(image)
    }
}

/** One MediaStore row found by MediaStoreQuery, as a single image named by its title. */
suspend fun notifyImage(@Suppress("UNUSED_PARAMETER") description: String, callback: ImageLoadCallback, uri: Uri, title: String) {
    callback.onImage(Image.Single(uri, fileName = title))
}

/** Deletes each image the app may delete; returns the ones it may not (to be trashed through a system request). */
fun List<Image>.trashExternalImages(context: Context): List<Image> =
    filter { image -> runCatching { context.contentResolver.delete(image.uri, null, null) }.isFailure }

/** Deletes each image; returns the ones deleted. */
fun List<Image>.convertExternalImages(resolver: ContentResolver): List<Image> =
    filter { image -> runCatching { resolver.delete(image.uri, null, null) > 0 }.getOrDefault(false) }

/** Whether the content behind this uri can be opened. */
fun Uri.exists(): Boolean =
    runCatching { BaseApplication.getInstance().contentResolver.openFileDescriptor(this, "r")?.use { true } ?: false }.getOrDefault(false)

/** The turn an image's EXIF orientation asks for. */
object ImageOrientation {
    fun rotationOf(uri: Uri): Int = runCatching {
        BaseApplication.getInstance().contentResolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
    }.getOrDefault(0)
}

/** Back on the gallery: GalleryViewModel.onSelectAllClicked (ends a selection, or leaves with the frozen image's state). */
internal class GalleryLifecycleObserver(private val fragment: GalleryFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = fragment.viewModel.onSelectAllClicked()
}

/** [callback] takes the back presses while [fragment] is shown. */
fun attach(fragment: Fragment, callback: OnBackPressedCallback) =
    fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment, callback)

/** A screen step run when called. */
fun fragmentDelegate(@Suppress("UNUSED_PARAMETER") fragment: Fragment, action: () -> Unit): () -> Unit = action

/** Hands [onResult] whether the gallery may read the images when called. */
fun permissionDelegate(fragment: Fragment, onResult: (Boolean) -> Unit): () -> Unit =
    { onResult(StoragePermissionContract.isGranted(fragment.requireContext())) }

/** Asks for the permission to read the images: READ_MEDIA_IMAGES from Android 13, READ_EXTERNAL_STORAGE before. */
class StoragePermissionContract : ActivityResultContract<Unit, Boolean>() {
    private val request = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: Unit): Intent = request.createIntent(context, permission)

    override fun getSynchronousResult(context: Context, input: Unit) =
        if (isGranted(context)) SynchronousResult(true) else null

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = request.parseResult(resultCode, intent)

    companion object {
        val permission: String =
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

        fun isGranted(context: Context) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}

/** The screens' shared events (e.g. ImagesChangedEvent once the gallery's images changed). */
class EventViewModel : ViewModel() {
    val events = Channel<Any>(Channel.CONFLATED)
}

/** The gallery's images changed. */
object ImagesChangedEvent

/** Picks one image through the system's file chooser (any image type). */
class PickContentContract : ActivityResultContracts.GetContent() {
    companion object {
        /** The photo picker where the device has one, else the file chooser. */
        fun open(fragment: ImportImageFragment) {
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(fragment.requireContext())) {
                fragment.pickVisualLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                fragment.pickContentLauncher.launch("image/*")
            }
        }
    }
}

/** Picks one image through the system's photo picker. */
class PickVisualContract : ActivityResultContracts.PickVisualMedia()

/** The grid's spans: an image takes one of the three columns, the ad cell a whole row. */
class GallerySpanSizeLookup(private val fragment: GalleryFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.viewModel.items.value.getOrNull(position) is AdItem) 3 else 1
}
