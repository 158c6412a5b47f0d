/*
 * Shows a single image page of the gallery preview. A corrupted image gets a white placeholder.
 * Any other image gets a zoomable PhotoPreview with text-area detection. The fragment passes
 * PhotoPreview callbacks to its own GalleryPageViewModel and collects that model's flows to update
 * the preview while the view exists. It shares state with the activity-scoped
 * GalleryPreviewViewModel: text-button clicks matched by this image's uri, text mode, premium
 * labels and the list of items to invalidate. Rotation writes a new EXIF orientation through a
 * read-write file descriptor. If access is refused, it launches a system consent or permission
 * request and calls rotate() again once that is approved.
 */
package zenvetec.mirror.view.gallery.preview.page

import analytics.Analytics.logEvent
import android.Manifest
import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import bindings.FragmentViewBinder
import coil.load
import com.zenrolio.mirror.photo.viewer.photoview.PhotoPreview
import extensions.argument
import extensions.launchActivity
import extensions.viewBinding
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import zenvetec.mirror.databinding.FragmentPreviewPageBinding
import zenvetec.mirror.view.gallery.Image
import zenvetec.mirror.view.gallery.preview.pager.GalleryPreviewViewModel
import zenvetec.mobile.magnifier.R
import unnamed.PermissionUtils as Permissions
import unnamed.TextPreviewLauncher as DetectedTextScreenStarter
import files.FileRepository as FileAccess
import toasts.Toaster

class GalleryPageFragment : Fragment() {

    /**
     * Read by onCreateView, by the view-model initializer and by every uri comparison below, so it
     * has to be available before the view is created.
     */
    var image: Image by argument()

    private val activityViewModel: GalleryPreviewViewModel by activityViewModels()

    /**
     * The initializer runs only when the fragment's ViewModelStore has no model yet, so a model
     * that already exists keeps the image it was built with.
     */
    internal val viewModel: GalleryPageViewModel by viewModels {
        viewModelFactory {
            initializer { GalleryPageViewModel(image) }
        }
    }

    private val binding: FragmentPreviewPageBinding by viewBinding(
        FragmentViewBinder(FragmentPreviewPageBinding::class.java)::bind
    )

    private val detectedTextScreenStarter by lazy { DetectedTextScreenStarter() }

    /**
     * Result launchers are registered as property initializers because registration has to happen
     * before the fragment is created; calling launch later delivers the outcome to the matching
     * on...Result method.
     */
    private val intentSenderForApplyingRotation = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result -> onIntentSenderResult(result) }

    private val requestWriteExternalStorageToRotate = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isPermissionGranted -> onWritePermissionResult(isPermissionGranted) }

    private val textsListResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onTextsListResult(result) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container no view is returned, so onViewCreated and all of the flow wiring never
        // run.
        if (container == null) return null
        return if (image.isCorrupted) {
            AppCompatImageView(container.context).apply {
                // A freshly built view usually has null layoutParams, so the elvis branch supplies
                // match-parent params.
                layoutParams = layoutParams?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                } ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                load(R.drawable.ic_damaged_fullscreen)
                // Converts 106 dp to pixels with the system density; at density 2.75 that is
                // 291.5, which roundToInt makes 292 on each side.
                val horizontalPaddingPx = 106 * Resources.getSystem().displayMetrics.density
                val horizontalPaddingInt = horizontalPaddingPx.roundToInt()
                setBackgroundColor(Color.WHITE)
                setPadding(horizontalPaddingInt, paddingTop, horizontalPaddingInt, paddingBottom)
            }
        } else {
            // The normal layout's root is expected to be a FrameLayout, which is how onViewCreated
            // tells it apart from the corrupted-image placeholder.
            inflater.inflate(R.layout.fragment_preview_page, null, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The placeholder is a plain image view, so a corrupted page skips all binding.
        if (view is FrameLayout) {
            val photoPreview = view.findViewById<PhotoPreview>(R.id.photo_preview)
            val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
            // The !! makes a layout missing either id fail here instead of later.
            bindViewHolder(photoPreview!!, progressBar!!)
        }
    }

    private fun bindViewHolder(photoPreview: PhotoPreview, progressBar: ProgressBar) {

        photoPreview.setTransformationListener { viewModel.onPhotoPreviewMatrixChanged(it) }
        photoPreview.setOnDetectedAreaClick {
            // indexOf yields -1 if the clicked area is no longer in the preview's current list.
            viewModel.onSelectText(photoPreview.getDetectedAreas().indexOf(it))
            logEvent("ImagePreviewTextBlockClick")
        }

        // Each flow is collected in the view lifecycle scope, so collection stops when the view is
        // destroyed and restarts with a new view.
        viewModel.imageToShow
            .onEach { bitmap ->
                photoPreview.showBitmap(bitmap, false)
                progressBar.isGone = true
                // Reports the matrix straight after a new bitmap is shown, so the model has the
                // current transform before any gesture.
                viewModel.onPhotoPreviewMatrixChanged(photoPreview.getTransform())
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.showTextListScreenAction
            .onEach {
                detectedTextScreenStarter.launch(
                    requireActivity(),
                    activityViewModel.shouldShowPremiumLabels.value,
                    it,
                    textsListResult,
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.scaleAction
            .onEach { photoPreview.setScale(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.resetViewScaleAction
            .onEach { photoPreview.setScale(1f) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.rotateAction
            .onEach { photoPreview.rotate90() }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.selectedItemAction
            .onEach {
                photoPreview.setSelectedArea(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.textNoteDetectedAction
            .onEach { Toaster.show(R.string.text_not_detected) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The activity model's click stream is shared by every page, so the filter lets only the
        // page whose uri matches react.
        activityViewModel.onTextButtonClicked
            .filter { it.uri == image.uri }
            .onEach {
                viewModel.onTextButtonClick()

                // Detection runs only when no areas are known yet, so repeated clicks reuse
                // earlier results.
                if (!viewModel.isAreasDetected()) {
                    // The preview's manual rotation is passed so detected areas line up with the
                    // image as it is shown.
                    viewModel.detectAreas(photoPreview.getManualRotation())
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.isTextModeOn
            .onEach {
                activityViewModel.activateTextDetection(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.detectedArasToShow
            .onEach { photoPreview.showDetectedAreas(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun resetScales() {
        viewModel.resetViewScale()
    }

    fun resetTextMode() {
        viewModel.clearDetectedAreas()
    }

    /**
     * Returns false whenever the metadata wasn't written, including when a consent or permission
     * request was just launched; in that case the result callbacks call rotate() again.
     */
    fun rotate(): Boolean {
        if (!updateImageRotationMetadata()) return false
        viewModel.onPhotoRotated()
        // Marks the uri for invalidation in the activity model.
        activityViewModel.addItemToInvalidate(image.uri)
        return true
    }

    fun scaleImage(value: Float) {
        viewModel.setScale(value)
    }

    private fun updateImageRotationMetadata(): Boolean {
        val fd = FileAccess.openFileDescriptor(image.uri, "rw")
        if (fd.isFailure) {
            // On API 30+ only a RecoverableSecurityException leads to a consent prompt; any other
            // failure just returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                (fd.exceptionOrNull() as? RecoverableSecurityException)?.let { rse ->
                    val intentSender = rse.userAction.actionIntent.intentSender
                    val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                    intentSenderForApplyingRotation.launch(intentSenderRequest)
                }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                val hasWritePermission = Permissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (hasWritePermission) {
                    // The permission is already held, so the user is asked to allow changes to this item.
                    (fd.exceptionOrNull() as? RecoverableSecurityException)?.let { rse ->
                        val intentSender = rse.userAction.actionIntent.intentSender
                        intentSenderForApplyingRotation.launch(IntentSenderRequest.Builder(intentSender).build())
                    }
                } else {
                    requestWriteExternalStorageToRotate.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            return false
        }
        fd.getOrNull()?.let {
            val isSuccess = runCatching {
                val exif = ExifInterface(it.fileDescriptor)
                // A missing tag becomes 0, and a non-numeric value throws inside runCatching, so
                // the method reports failure.
                val orientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION)?.toInt() ?: 0
                // Advances the EXIF orientation by a quarter turn clockwise
                val newOrientation = when (orientation) {
                    // Traced: 0 or 1 → 6, 6 → 3, 3 → 8, 8 → 1; the mirrored values 2, 4, 5 and 7
                    // also fall to else and become 6.
                    3 -> 8
                    6 -> 3
                    8 -> 1
                    else -> 6
                }
                exif.setAttribute(
                    ExifInterface.TAG_ORIENTATION,
                    newOrientation.toString(),
                )
                exif.saveAttributes()
            }.isSuccess
            // Closed after runCatching, so the descriptor is released whether or not the EXIF
            // write succeeded.
            it.close()
            return isSuccess
        }
        // Reached only if a successful result holds no descriptor.
        return false
    }

    private fun onIntentSenderResult(result: ActivityResult) {
        // A cancelled consent prompt leaves the image unrotated without retrying.
        if (result.resultCode == Activity.RESULT_OK) {
            rotate()
        }
    }

    private fun onWritePermissionResult(isPermissionGranted: Boolean) {
        if (isPermissionGranted) {
            rotate()
        }
    }

    private fun onTextsListResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val selectedItem = data.getIntExtra("SELECTED_ITEM_RESULT_EXT", -1)
                viewModel.selectItem(selectedItem)
            }
        }
    }

    fun shareContent() {
        val context = requireContext()
        val uri = image.uri
        val intent = Intent(Intent.ACTION_SEND).apply {
            // The MIME type is always image/jpeg, whatever the file's real format.
            type = "image/jpeg"
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        // The chooser is titled with the app name.
        context.launchActivity(Intent.createChooser(intent, context.getString(R.string.app_name)))
    }

    companion object
}
