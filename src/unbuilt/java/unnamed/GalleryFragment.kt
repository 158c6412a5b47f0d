package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zenrolio.mirror.commons.ui.base.Command
import com.zenrolio.mirror.commons.ui.base.Route
import com.zenrolio.zenvetec.feature.gallery.databinding.FragmentGalleryBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import zenvetec.mobile.magnifier.R

internal abstract class GalleryFragment : Fragment(R.layout.fragment_gallery) {

    abstract val viewModel: GalleryViewModel

    abstract fun getPlaceholderDrawable(): Drawable

    val binding by FragmentViewBindingDelegate(FragmentViewBinder(FragmentGalleryBinding::class.java)::bind)

    /**
     * Lazy, because the subclass's viewModel override is not yet initialized while this base class
     * constructs.
     */
    private val adapterDelegate = lazy(LazyThreadSafetyMode.NONE) { GalleryAdapter(viewModel::onItemClicked) }

    private val dialogHolderDelegate = lazy(LazyThreadSafetyMode.NONE) { PermissionBanner(this, viewModel) }

    /**
     * Activity-result launchers must be registered during construction, before the fragment is
     * created.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(StoragePermissionContract()) { isGranted -> handleStoragePermissions(isGranted) }

    private val storagePermissionDelegate = permissionDelegate(this, ::handleStoragePermissions)

    private val selectionModeDelegate = fragmentDelegate(this) { viewModel.startTrainingMode() }

    private val mediaPermissionLauncher =
        registerForActivityResult(RequestMediaPermissionContract()) { isGranted ->
            if (isGranted) {
                viewModel.permissionController.onPermissionReceived()
            } else {
                viewModel.permissionController.onPermissionRejected()
            }
        }

    private val routeDelegate = fragmentDelegate(this) { dialogHolderDelegate.value.dismiss() }

    private val lifecycleObserver = GalleryLifecycleObserver(this)

    abstract fun onImagesSelected(position: Int, images: List<*>)


    abstract fun handleStoragePermissions(isGranted: Boolean)
    open fun setupToolbar() {
        with(binding.toolbar) {
            tvTitle.setText(R.string.gallery)
            bind({ requireActivity().onBackPressedDispatcher.onBackPressed() }, ivLeft)
            bind({ viewModel.onSelectClick() }, ivRight)
        }

        with(binding.rvGallery) {
            adapter = adapterDelegate.value
            // Three columns; GallerySpanSizeLookup decides how many each item spans.
            layoutManager = GridLayoutManager(
                requireContext(),
                3
            ).apply { spanSizeLookup = GallerySpanSizeLookup(this@GalleryFragment) }
            addItemDecoration(GridSpacingDecoration(dpToPx(1, 3.0f)))
            itemAnimator = GalleryItemAnimator()
        }

        binding.ivPlaceholder.setImageDrawable(getPlaceholderDrawable())

        with(binding.bottomPanel) {
            bind({ viewModel.onAddClick() }, bAdd)
            bind({ viewModel.onShareClick() }, bShare)
        }

        // Logs the gallery exit when this fragment's view detaches from its window.
        view?.addOnAttachStateChangeListener(AttachCallback(detached = {
            viewModel.logsFacade.logGalleryExit()
        }))
    }

    open fun observeViewModel() {
        // Each collector pauses below STARTED and is cancelled with the view, not the fragment.
        viewModel.commands.onEach(::onHandleCommand)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.routes.onEach(::onRoute)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.images.onEach { adapterDelegate.value.submitList(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.selectionMode.onEach(::handleSelectionMode)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onHandleCommand(command: Command) = Unit

    private fun onRoute(route: Route) = Unit

    private fun onImageContentChanged() {
        viewModel.observe()
    }

    /**
     * Only the right toolbar icon is toggled; the title and back icon stay.
     */
    fun setToolbarVisibility(isVisible: Boolean) = with(binding.toolbar) {
        ivRight.isVisible = isVisible
    }

    open fun handleSelectionMode(selectionMode: SelectionMode) {
        with(binding.bottomPanel) {
            // Add and Share stay disabled until at least one item is selected.
            bAdd.isEnabled = selectionMode.items > 0
            bShare.isEnabled = selectionMode.items > 0

            ivAddTooltip.isVisible = selectionMode !is NoSelection
            // Delete mode hides Add and Share mode hides Share.
            bAdd.isVisible = selectionMode !is Delete
            bShare.isVisible = selectionMode !is Share
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attach(this, lifecycleObserver)
    }

    override fun onDestroyView() {
        val dialogHolder = dialogHolderDelegate.value
        // Reading value creates the banner if it was never used, so it can be dismissed.
        if (dialogHolder.dialog.value.isShowing) dialogHolder.dialog.value.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the fragment lifecycle, so image content changes rerun viewModel.observe().
        ImageContentObserver(requireContext(), ::onImageContentChanged, lifecycle)
        // With the trainingMode flag off, any permission banner is dismissed instead.
        if (Store.isEnabled(Store.trainingMode)) viewModel.startTrainingMode() else dialogHolderDelegate.value.dismiss()
        // setupToolbar attaches the adapter before observeViewModel starts submitting image lists.
        setupToolbar()
        binding.root.applyInsets { _, windowInsets -> windowInsets.consume(top = true) }
        observeViewModel()
    }

    companion object
}
