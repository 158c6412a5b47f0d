/*
 * Abstract screen that shows images in a three-column grid, driven by a GalleryViewModel that
 * subclasses supply. On view creation it registers an image content-change notifier, runs the
 * storage-permission delegate, and wires toolbar, grid and bottom-panel clicks to the view model.
 * It then collects the view model's commands, routes, items and state on the view lifecycle.
 * Loading starts only through handleStoragePermissions(true), which calls routeDelegate and then
 * viewModel.observe(). A denial shows the permission dialog, whose button launches the request
 * again. Commands open the preview, the dots menu, the delete dialog, sharing or deletion, and
 * state changes redraw the toolbar and bottom panel for idle or selection mode.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import android.content.Intent
import android.os.Build
import com.zenrolio.zenvetec.feature.gallery.internal.item.ImageItem
import kotlinx.coroutines.launch
import zenvetec.mirror.entity.Image
import zenvetec.mirror.view.gallery.ImagesContentChangeNotifier
import androidx.fragment.app.Fragment
import androidx.core.view.WindowInsetsCompat
import zenvetec.mirror.view.adapter.gallery.GalleryItemDecorator
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zenrolio.mirror.commons.ui.base.Command
import com.zenrolio.mirror.commons.ui.base.Route
import com.zenrolio.zenvetec.feature.gallery.databinding.FragmentGalleryBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import zenvetec.mobile.magnifier.R

abstract class GalleryFragment : Fragment(R.layout.fragment_gallery) {

    abstract val viewModel: GalleryViewModel

    abstract fun getPlaceholderDrawable(): Drawable

    val binding by ViewBindingDelegate(this, FragmentGalleryBinding::bind)

    /**
     * Lazy, so viewModel, which subclasses provide, is not read while the fragment is being
     * constructed; LazyThreadSafetyMode.NONE means it must only be touched from the main thread.
     */
    private val adapterDelegate = lazy(LazyThreadSafetyMode.NONE) { GalleryAdapter(viewModel::onItemClicked) }

    /**
     * Lazy, so requireContext() runs only after attach; note that onDestroyView reads .value,
     * which builds the dialog even if it was never shown.
     */
    private val dialogHolderDelegate = lazy(LazyThreadSafetyMode.NONE) {
        // The storage permission banner (PermissionBanner waits for its banner base): its button asks again.
        AlertDialog.Builder(requireContext()).setMessage(R.string.storage_permission_dialog_text)
            .setPositiveButton(R.string.grant_permission_title) { _, _ -> storagePermissionLauncher.launch(Unit) }.create()
    }

    /**
     * Registered in a property initializer, that is, before the fragment is created, as the
     * Activity Result API requires; the grant result goes to handleStoragePermissions.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(StoragePermissionContract()) { isGranted -> handleStoragePermissions(isGranted) }

    /**
     * Receives handleStoragePermissions as its callback and is invoked from onViewCreated.
     */
    private val storagePermissionDelegate = permissionDelegate(this, ::handleStoragePermissions)

    private val selectionModeDelegate = fragmentDelegate(this) { viewModel.resetToIdle() }

    private val mediaPermissionLauncher =
        registerForActivityResult(StoragePermissionContract()) { isGranted -> handleStoragePermissions(isGranted) }

    /**
     * Invoked on a granted permission; its lambda dismisses the permission dialog, creating it
     * first if it does not exist yet.
     */
    private val routeDelegate = fragmentDelegate(this) { dialogHolderDelegate.value.dismiss() }

    private val lifecycleObserver = GalleryLifecycleObserver(this)

    abstract fun onImagesSelected(position: Int, images: List<*>)

    /** The grid loads once the images may be read; otherwise the permission banner shows. */
    open fun handleStoragePermissions(isGranted: Boolean) {
        // Reached from the launchers and the permission delegate; every denial shows the dialog
        // again, and its button starts a new request.
        if (isGranted) {
            routeDelegate()
            viewModel.observe()
        } else {
            dialogHolderDelegate.value.show()
        }
    }

    /** The preview's result (images rotated or deleted there): the list is read again. */
    val previewLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        viewModel.observe()
    }

    /** A delete confirmed: the system's trash request for images of other apps (Android 11+), else deleted here. */
    private val trashLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult()) {
        viewModel.observe()
    }

    /**
     * Both callbacks drop the given images from the view model's list; trashLauncher carries any
     * system request, and its result reloads the list.
     */
    suspend fun deleteImages(images: List<Image>) {
        ImageTrashHelper.trashImages(requireContext(), images, trashLauncher, { viewModel.removeImagesByList(it) }, { viewModel.removeImagesByList(it) })
    }

    /** Shares [images] through the system's share sheet. */
    fun shareImages(images: List<Image>) {
        // Sends all URIs in one ACTION_SEND_MULTIPLE intent as an ArrayList under EXTRA_STREAM;
        // the chooser has a null title.
        val send = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images.map { it.uri }))
        startActivity(Intent.createChooser(send, null))
        // Selection is cleared as soon as the chooser starts, without waiting for the share to
        // complete.
        viewModel.resetToIdle()
    }

    open fun updateBottomPanel(state: ScreenState) {
        with(binding.bottomPanel) {
            // Both actions need at least one selected image: in Delete mode with selectedCount 0,
            // bShare is visible but disabled.
            bAdd.isEnabled = state.selectedCount > 0
            bShare.isEnabled = state.selectedCount > 0

            ivAddTooltip.isVisible = state !is ScreenStateIdle
            // Only the current mode's action shows: Share mode shows bAdd (share), Delete mode bShare (delete).
            bAdd.isVisible = state is ScreenState.Share
            bShare.isVisible = state is ScreenState.Delete
        }
    }
    open fun setupToolbar() {
        with(binding.toolbar) {
            tvTitle.setText(R.string.gallery)
            bindClick({ requireActivity().onBackPressedDispatcher.onBackPressed() }, ivLeft)
            bindClick({ viewModel.onSelectClick() }, ivRight)
        }

        with(binding.rvGallery) {
            adapter = adapterDelegate.value
            // The grid has three columns; GallerySpanSizeLookup decides how many of them each item
            // spans.
            layoutManager = GridLayoutManager(
                requireContext(),
                3
            ).apply { spanSizeLookup = GallerySpanSizeLookup(this@GalleryFragment) }
            // applyDimension unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the spacing is 3 dp
            // truncated to pixels, e.g. 3 × 2.625 = 7.875, which becomes 7 px.
            addItemDecoration(GalleryItemDecorator(android.util.TypedValue.applyDimension(1, 3.0f, resources.displayMetrics).toInt()))
        }

        binding.ivPlaceholder.setImageDrawable(getPlaceholderDrawable())

        with(binding.bottomPanel) {
            bindClick({ viewModel.onAddClick() }, bAdd)
            bindClick({ viewModel.onShareClick() }, bShare)
        }

        // Logs GalleryExit each time the fragment's root view detaches from its window; attaching
        // logs nothing.
        view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit
            override fun onViewDetachedFromWindow(v: View) = Analytics.logEvent("GalleryExit")
        })
    }

    open fun observeViewModel() {
        // Each flow is collected only while the view lifecycle is at least STARTED, and it is
        // cancelled with the view scope, so the handlers never touch a binding after the view is
        // destroyed.
        viewModel.commands.onEach(::onHandleCommand)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.routes.onEach(::onRoute)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        // An empty list shows the placeholder; while idle, ivRight is shown only when there are
        // items.
        viewModel.items.onEach {
            adapterDelegate.value.submitList(it)
            binding.ivPlaceholder.isVisible = it.isEmpty()
            // While idle, the dots menu follows the list (CoroutineTask 0's body).
            if (viewModel.state.value is ScreenStateIdle) setToolbarVisibility(it.isNotEmpty())
        }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.state.onEach(::handleSelectionMode)
            .flowWithLifecycle(viewLifecycleOwner.lifecycle).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** DispatchingFunction 1's body (the dispatcher waits with the subscription screens). */
    private fun onHandleCommand(command: Command) {
        if (command is ImagePreviewOpen) {
            // The subclass receives the tapped index and the images' URIs, not the Image objects.
            onImagesSelected(command.index, command.images.map { it.uri })
        } else if (command is ShowMainMenu) {
            val mainMenuPopup = MainMenuPopup(requireContext(), binding.toolbar.ivRight)
            mainMenuPopup.deleteItem.visibility = View.VISIBLE
            mainMenuPopup.shareCallback = { mainMenuPopup.popupWindow.dismiss(); viewModel.onMenuAction(DotsMenuAction.Share) }
            mainMenuPopup.deleteCallback = { mainMenuPopup.popupWindow.dismiss(); viewModel.onMenuAction(DotsMenuAction.Delete) }
            // Centers the menu on the anchor and lifts it by the bottom margin
            val offsetX = mainMenuPopup.anchor.measuredWidth / 2 - mainMenuPopup.inflatedContent.measuredWidth
            val bottomMargin = resources.getDimension(R.dimen.menu_bottom_margin).toInt()
            mainMenuPopup.popupWindow.elevation = 8.0f
            // The negative y offset raises the dropdown by menu_bottom_margin so it overlaps the
            // anchor.
            mainMenuPopup.popupWindow.showAsDropDown(mainMenuPopup.anchor, offsetX, -bottomMargin)
        } else if (command is ShowDeleteDialog) {
            val dialog = DeleteConfirmationDialog(requireActivity())
            // Confirming sends a DeleteImages built from the current selection into
            // navigationChannel; each selected item is cast to ImageItem, so any other item type
            // throws.
            dialog.onConfirm = { viewModel.navigationChannel.trySend(DeleteImages(viewModel.selectedImageItems().map { (it as ImageItem).image })) }
            dialog.onCancel = { viewModel.resetToIdle() }
            dialog.show()
        } else if (command is ShareImages) {
            viewLifecycleOwner.lifecycleScope.launch { shareImages(command.images) }
        } else if (command is DeleteImages) {
            // deleteImages suspends, so it runs in the view scope and is cancelled if the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch { deleteImages(command.images) }
        }
    }

    /** DispatchingFunction 0's body. */
    private fun onRoute(route: Route) {
        if (route is ScrollToTop) {
            binding.rvGallery.scrollToPosition(0)
        } else if (route is SelectAllState) {
            // Before leaving through the back dispatcher, the observer is switched off, an empty
            // result is posted under KEY_REQUEST_GALLERY_SCREEN, and the route's flag is passed to
            // setDragEnabled.
            lifecycleObserver.isEnabled = false
            setFragmentResult("KEY_REQUEST_GALLERY_SCREEN", Bundle.EMPTY)
            setDragEnabled(route.enabled)
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /** Tells the main screen whether its frozen image is gone. */
    open fun setDragEnabled(enabled: Boolean) = Unit

    private fun onImageContentChanged() {
        // Every change to image content reloads the list.
        viewModel.observe()
    }

    fun setToolbarVisibility(isVisible: Boolean) = with(binding.toolbar) {
        ivRight.isVisible = isVisible
    }

    /** DispatchingFunction 2's body: the toolbar of the mode, then the bottom panel. */
    open fun handleSelectionMode(selectionMode: ScreenState) {
        val topBar = binding.toolbar
        // Idle mode shows the gallery title and a back icon, with ivRight shown only when there
        // are items.
        if (selectionMode is ScreenStateIdle) {
            topBar.tvTitle.text = getString(R.string.gallery)
            topBar.ivLeft.setImageResource(R.drawable.ic_back_redist)
            setToolbarVisibility(viewModel.items.value.isNotEmpty())
        } else {
            val count = selectionMode.selectedCount
            // For example, count 2 gives the selected_count title with "2" and hides ivRight;
            // count 0 gives select_items and shows it.
            topBar.tvTitle.text = if (count == 0) getString(R.string.select_items) else getString(R.string.selected_count, count.toString())
            topBar.ivLeft.setImageResource(R.drawable.ic_close_redist)
            setToolbarVisibility(count == 0)
        }
        // Runs on every state change, so the panel's enabled and visible flags always match the
        // current mode and count.
        updateBottomPanel(selectionMode)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaches lifecycleObserver as soon as a context exists, well before the view is created.
        attach(this, lifecycleObserver)
    }

    override fun onDestroyView() {
        val dialogHolder = dialogHolderDelegate.value
        // Dismisses a dialog that is still showing, so its window does not outlive the view.
        if (dialogHolder.isShowing) dialogHolder.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so image content changes rerun viewModel.observe().
        ImagesContentChangeNotifier(requireContext(), ::onImageContentChanged, viewLifecycleOwner.lifecycle)
        // The permission decides: the list, or the banner.
        storagePermissionDelegate()
        setupToolbar()
        // Only the top padding is set, equal to the system bars' top inset, which keeps the
        // toolbar below the status bar; the other sides stay at zero.
        ViewUtils.applyInsets(binding.root) { v, insets -> v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, 0) }
        observeViewModel()
    }

    companion object
}
