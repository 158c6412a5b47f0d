/*
 * Shows one image as a page: a zoomable PhotoPreview wired to a per-page ImageEditViewModel and
 * the activity-wide PreviewViewModel, or a padded placeholder drawable when the image is
 * corrupted. onCreateView picks which view to build, and onViewCreated starts view-lifetime
 * collectors that push view model state (loading, bitmap, scale, position, detected areas, saves,
 * resets) into the preview and send preview listener events back. rotateImage writes a quarter
 * turn into the file's EXIF orientation, asking the system for write access when needed, then
 * bumps the view model's angle and records the URI in the shared view model. shareImage sends the
 * file through the system chooser if it still exists.
 */
package unnamed

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import coil.imageLoader
import coil.request.ImageRequest
import bindings.FragmentViewBinder
import com.zenrolio.mirror.photo.viewer.photoview.PhotoPreview
import extensions.argument
import extensions.launchActivity
import extensions.viewBinding
import files.FileRepository
import zenvetec.mirror.view.gallery.Image
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import zenvetec.mirror.databinding.FragmentPreviewPageBinding
import zenvetec.mobile.magnifier.R

class PreviewPageFragment : Fragment() {

    /**
     * Registered as a field so it exists before the fragment is created, as the Activity Result
     * API requires; when the user grants the access requested in rotateImage, the rotation is
     * retried with reset false.
     */
    private val recoveryLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            rotateImage(false)
        }
    }

    /**
     * Its callback also retries a file-writing rotation.
     */
    private val resultLauncher = ResultLaunchers.registerLauncher(this) {
        rotateImage(false)
    }

    var image: Image by argument()

    val photoViewModel: PreviewViewModel by activityViewModels()
    /**
     * Scoped to this fragment and built from image on first access, so image must be readable
     * whenever a member first touches this view model.
     */
    val rotationViewModel: ImageEditViewModel by viewModels { ImageEditViewModel.factory(image) }

    val binding by viewBinding(FragmentViewBinder(FragmentPreviewPageBinding::class.java)::bind)

    private val lazyEmpty = lazy {

    }

    /**
     * Suspends until animateScaleOut on binding.photoPreview reports completion for this button,
     * then resumes with Unit; cancelling the coroutine does not stop the animation.
     */
    suspend fun AppCompatImageButton.awaitButtonClick() = suspendCancellableCoroutine<Unit> { continuation ->
        binding.photoPreview.animateScaleOut(this) { continuation.resume(Unit) }
    }

    /**
     * Returns true when the rotation was applied. With reset true no file is touched; otherwise
     * the result is whether the EXIF write succeeded.
     */
    fun rotateImage(reset: Boolean): Boolean {
        val rotation = if (!reset) {
            val uri = image.uri
            val result = FileRepository.openFileDescriptor(uri, "rw")
            if (result.isSuccess) {
                // A success carrying null counts as failure; the descriptor is closed after the
                // attempt whether or not the write threw.
                result.getOrNull()?.let { descriptor ->
                    runCatching {
                        val exif = ExifInterface(descriptor.fileDescriptor)
                        // A missing tag reads as 0, and a non-numeric value throws inside
                        // runCatching, so the write counts as failed.
                        val orientation = (exif.getAttribute(ExifInterface.TAG_ORIENTATION) ?: "0").toInt()
                        exif.setAttribute(
                            /* tag = */ ExifInterface.TAG_ORIENTATION,
                            /* value = */ when (orientation) {
                                // Advances a quarter turn clockwise: ROTATE_90 to 180, 180 to 270,
                                // 270 to NORMAL; any other value, including NORMAL, a missing tag
                                // and the flip or transpose codes, becomes ROTATE_90.
                                ExifInterface.ORIENTATION_ROTATE_90 -> ExifInterface.ORIENTATION_ROTATE_180
                                ExifInterface.ORIENTATION_ROTATE_180 -> ExifInterface.ORIENTATION_ROTATE_270
                                ExifInterface.ORIENTATION_ROTATE_270 -> ExifInterface.ORIENTATION_NORMAL
                                else -> ExifInterface.ORIENTATION_ROTATE_90
                            }.toString(),
                        )
                        // Writes back through the descriptor opened in rw mode.
                        exif.saveAttributes()
                    }.isSuccess.also { descriptor.close() }
                } ?: false
            } else {
                // On Android 10 and later, a RecoverableSecurityException opens the system access
                // request. This call still returns false; the launcher callback retries.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val r = result.exceptionOrNull()
                    if (r is RecoverableSecurityException) {
                        recoveryLauncher.launch(
                            IntentSenderRequest.Builder(r.userAction.actionIntent.intentSender).build(),
                        )
                    }
                }
                // Any other failure, or an Android version before Q, ends here with no retry.
                false
            }
        } else {
            true
        }
        if (rotation) {
            // Both paths add 90 degrees to the angle; reset also renders once at once, and every
            // successful path renders again in viewModelScope.
            rotationViewModel.apply {
                rotationAngle += 90F
                if (reset) renderPreview()
                viewModelScope.launch {
                    renderPreview()
                }
            }
            if (!reset) {
                // Only a rotation written to the file is recorded in the activity-scoped list of
                // recent URIs.
                val uri = image.uri
                photoViewModel.recentUris.add(uri)
            }
        }
        return rotation
    }

    suspend fun shareImage(): Boolean {
        // The existence check runs on Dispatchers.IO; if the file is gone, nothing is launched and
        // false is returned.
        val isFileExited = withContext(Dispatchers.IO) {
            image.uri.exists()
        }
        if (isFileExited) {
            val context = requireContext()
            val uri = image.uri
            val shareIntent = Intent.createChooser(
                Intent(Intent.ACTION_SEND).apply {
                    // The MIME type is always image/jpeg, whatever the file holds, and the chooser
                    // title is the app name.
                    type = "image/jpeg"
                    putExtra(Intent.EXTRA_STREAM, uri)
                },
                context.getString(R.string.app_name),
            )
            context.launchActivity(shareIntent)
        }
        return isFileExited
    }

    /**
     * A null container yields no view. A corrupted image gets a placeholder view that
     * onViewCreated leaves unwired, since only a FrameLayout root gets collectors.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = if (container == null) null
    else if (image.isCorrupted) AppCompatImageView(container.context).apply {
        // A new view has no layout params yet, so full-size params are created; existing ones
        // would be forced to MATCH_PARENT too.
        layoutParams = (layoutParams ?: ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)).apply {
            width = MATCH_PARENT
            height = MATCH_PARENT
        }

        val imageLoader = context.imageLoader
        val request = ImageRequest.Builder(context)
            .data(R.drawable.ic_damaged_fullscreen)
            .target(this)
            .build()

        // 106 dp of side padding, converted with the system display metrics rather than the
        // context's: at density 2.0 this gives 212 px on each side.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            106f,
            Resources.getSystem().displayMetrics,
        ).roundToInt()
        setPadding(padding, paddingTop, padding, paddingBottom)
        setBackgroundColor(Color.WHITE)

        // Coil loads the damaged-image drawable into this view asynchronously.
        imageLoader.enqueue(request)
    }
    else inflater.inflate(R.layout.fragment_preview_page, null, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the inflated layout reaches this branch; findViewById!! throws if either view is
        // missing. Every collector below runs in the view lifecycle scope, so it stops when the
        // view is destroyed and starts again with the next view.
        if (view is FrameLayout) {
            val photoPreview: PhotoPreview = view.findViewById<PhotoPreview>(R.id.photo_preview)!!
            val progressBar: ProgressBar = view.findViewById<ProgressBar>(R.id.progress_bar)!!
            photoPreview.apply {
                setTransformationListener { rotationViewModel.onTransformationChanged(it) }
                setOnDetectedAreaClick { rotationViewModel.onDetectedAreaClick(it) }
            }
            // Each state shows or hides the progress bar and updates the preview for this page's
            // URI; a non-null bitmap later hides the progress bar whatever the state says.
            rotationViewModel.previewState.onEach { state ->
                progressBar.isVisible = state.isLoading
                photoPreview.setPreview(state, image.uri)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            rotationViewModel.previewBitmap.filterNotNull().onEach { bitmap ->
                progressBar.isVisible = false
                photoPreview.showBitmap(bitmap, false)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            val uri = image.uri
            // Only changes in whether this page's URI is being saved reach the view model: sets
            // {a} then {a, b}, seen from page a, give true once.
            photoViewModel.savingUris.map { uris -> uri in uris }.distinctUntilChanged().onEach { isSaving ->
                rotationViewModel.setSaving(isSaving)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // Each request starts a share; its Boolean result is ignored.
            rotationViewModel.shareRequests.onEach {
                shareImage()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            rotationViewModel.scale.onEach { scale ->
                photoPreview.setScale(scale)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // Both format flows place the image the same way and skip null values.
            rotationViewModel.landFormat.onEach { updatedFormat ->
                if (updatedFormat != null) {
                    photoPreview.setImagePosition(updatedFormat)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            rotationViewModel.loadFormat.onEach { updatedFormat ->
                if (updatedFormat != null) {
                    photoPreview.setImagePosition(updatedFormat)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            rotationViewModel.detectedAreas.onEach { areas ->
                photoPreview.showDetectedAreas(areas)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            rotationViewModel.rotationEvents.onEach {
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // Only saves of this page's URI refresh the preview.
            photoViewModel.savedImages.filter { it == image.uri }.onEach {
                photoPreview.refresh(image.uri)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            rotationViewModel.saveFlow.onEach {
                photoPreview.savePreview(image.uri)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            rotationViewModel.resetRequests.onEach {
                photoPreview.reset()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    companion object
}
