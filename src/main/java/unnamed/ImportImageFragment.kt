/*
 * Adds image import to the gallery screen: a toolbar button opens a content picker, and the picked
 * Uri is logged to analytics and passed to the fragment's own GalleryViewModel for processing.
 * Both result launchers route into handleImportedImage, which keeps at most one import coroutine
 * running in the view model's scope. Toolbar setup creates the button only when it is missing and
 * then configures it, and its visibility follows the screen state. Selecting images opens the
 * preview activity with the position and the Uri list.
 */
package unnamed

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import zenvetec.mirror.view.activity.MainActivityViewModel
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import zenvetec.mirror.view.gallery.preview.pager.GalleryPreviewActivity
import zenvetec.mobile.magnifier.R
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

class ImportImageFragment : GalleryFragment() {

    companion object {
        fun newInstance() = ImportImageFragment()
    }

    private val sourceViewModel by activityViewModels<MainActivityViewModel>()

    private val eventViewModel by activityViewModels<EventViewModel>()

    private val importViewModel by viewModels<GalleryViewModel>()

    /**
     * Registered as a property initializer so registration happens before the fragment is started,
     * as the Activity Result API requires.
     */
    val pickContentLauncher = registerForActivityResult(PickContentContract()) { uri ->
        handleImportedImage(uri)
    }

    val pickVisualLauncher = registerForActivityResult(PickVisualContract()) { uri ->
        handleImportedImage(uri)
    }

    /**
     * Created once on first use from the fragment's context; NONE skips locking, so that first
     * access is not guarded across threads.
     */
    private val iconLazy: Drawable by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(ContextCompat.getDrawable(requireContext(), R.drawable.ic_gallery))
    }

    override fun getPlaceholderDrawable(): Drawable = iconLazy

    /**
     * Looked up on every read, so it stays null until the toolbar layout holds a view with this
     * id.
     */
    val importButton: ProMaterialButtonView?
        get() = binding.toolbar.root.findViewById(R.id.import_button)

    override val viewModel: GalleryViewModel get() = importViewModel

    /**
     * Publishes the flag as a fragment result under FROZEN_IMAGE_DELETED_KEY, then sends
     * ImagesChangedEvent with trySend, which does not suspend and drops the event if the channel
     * cannot accept it.
     */
    override fun setDragEnabled(enabled: Boolean) {
        setFragmentResult("FROZEN_IMAGE_DELETED_KEY", bundleOf("FROZEN_IMAGE_DELETED" to enabled))
        eventViewModel.events.trySend(ImagesChangedEvent)
    }

    override fun setupToolbar() {
        super.setupToolbar()
        val button = importButton
        if (button == null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; unit 1 is dip, so the margin is 16 dp
            // in pixels from system metrics, e.g. 32 px at density 2.0.
            val params = FrameLayout.LayoutParams(-1, -2).apply {
                val margin = TypedValue
                    .applyDimension(1, 16f, Resources.getSystem().displayMetrics)
                    .roundToInt()
                setMargins(margin, margin, margin, margin)
            }
            binding.toolbar.root.addView(
                ProMaterialButtonView(requireContext()).apply { id = R.id.import_button },
                params
            )
        }
        // Runs on every setupToolbar call, so text, icon and click handler are reapplied whether
        // the button was just created or already existed.
        importButton?.apply {
            setText(getString(R.string.import_image))
            setIcon(R.drawable.ic_upload_image)
            bindClick({ PickContentContract.open(this@ImportImageFragment) }, this)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Collection is cancelled when the fragment's view is destroyed.
        // ActionCoroutine 0: the Pro label follows the premium labels' flag.
        @Suppress("UNCHECKED_CAST")
        sourceViewModel.shouldShowPremiumLabels
            .onEach(ActionCoroutine(this, null, 0) as suspend (Boolean) -> Unit)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun updateBottomPanel(state: ScreenState) {
        super.updateBottomPanel(state)
        // Shown only in the idle state and removed from layout in every other state.
        importButton?.visibility = if (state is ScreenStateIdle) View.VISIBLE else View.GONE
    }

    override fun onImagesSelected(
        position: Int,
        uris: List<*>
    ) {
        val context = requireContext()
        val intent = Intent(null, null, context, GalleryPreviewActivity::class.java)
        intent.putExtra("INTENT_EXTRA_POSITION", position)
        // Only Uri entries are kept, since the extra must be a list of Parcelables.
        intent.putParcelableArrayListExtra("INTENT_EXTRA_IMAGES", ArrayList(uris.filterIsInstance<Uri>()))
        previewLauncher.launch(intent)
    }

    private fun handleImportedImage(uri: Uri?) {
        // Every result is logged, with Successful set to false when no Uri came back; a null Uri
        // then starts nothing.
        val succeed = uri != null
        Analytics.logEvent(AnalyticsEvent2("GalleryImportImageFinish", listOf(ResultEntry("Successful", succeed.toString()))))
        val viewModel = importViewModel
        if (uri != null) {
            // Ignore new imports while a previous one is still running
            if (viewModel.importJob?.isActive == true) {
                return
            }
            // The job is stored so the isActive check above sees it on the next result.
            viewModel.importJob = viewModel.viewModelScope.launch {
                viewModel.processImportedImage(uri)
            }
        }
    }
}
