package zenvetec.mirror.view.gallery.preview.pager

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import analytics.Analytics
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import base.BaseActivity
import com.zenrolio.mirror.dialog.selector.FilterSelectorView
import com.zenrolio.mirror.photo.viewer.photoview.PhotoPreview
import filters.FilterType
import k7.RenderScriptManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preview.PreviewScreenState
import ads.AdManager
import unnamed.ActionCoroutine
import unnamed.BannerAdSpec
import unnamed.BannerAdsActivity
import unnamed.BannerLoadListener
import unnamed.DeleteConfirmationDialog
import unnamed.SubscriptionLauncher
import zenvetec.mirror.view.activity.MainActivity
import unnamed.MainMenuPopup
import unnamed.MediaStoreWriter
import unnamed.MultiCaseTask
import zenvetec.mirror.databinding.ActivityPreviewPagerBinding
import androidx.core.content.IntentCompat
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import zenvetec.mirror.view.gallery.Image
import zenvetec.mirror.view.gallery.preview.page.GalleryPageFragment
import zenvetec.mobile.magnifier.R

/**
 * The gallery's full-screen preview (the first commit's activity is missing; ImportImageFragment
 * names it and its extras): the first commit's pager of GalleryPageFragment pages
 * (OldPreviewPagerAdapter) over INTENT_EXTRA_IMAGES, opened at INTENT_EXTRA_POSITION, with its
 * GalleryPreviewViewModel. The buttons hand on to the shown page: rotate (its EXIF rotation), the
 * dots menu's share and delete, and read text (the page detects the text areas; a tap on one opens
 * the text preview). The gallery passes plain uris, which become the pages' images here.
 */
class GalleryPreviewActivity : BaseActivity() {

    val pager: ViewPager get() = findViewById<ViewPager>(R.id.full_image_viewer)!!

    private val images: List<Image> by lazy {
        IntentCompat.getParcelableArrayListExtra(intent, INTENT_EXTRA_IMAGES, Parcelable::class.java).orEmpty()
            .map { if (it is Uri) Image.Single(it, fileName = it.lastPathSegment.orEmpty()) else it as Image }
    }

    val viewModel: GalleryPreviewViewModel by viewModels {
        viewModelFactory {
            initializer { GalleryPreviewViewModel(PreviewScreenState(images, intent.getIntExtra(INTENT_EXTRA_POSITION, 0))) }
        }
    }

    /** The page shown now, once the pager has instantiated it. */
    fun currentPage(): GalleryPageFragment? = (pager.adapter as? OldPreviewPagerAdapter)?.getRegisteredFragment(pager.currentItem)

    private val previewMenu by lazy {
        MainMenuPopup(this, findViewById(R.id.menu_button)!!).apply {
            shareCallback = { popupWindow.dismiss(); currentPage()?.shareContent() }
            deleteCallback = { deleteDialog.show() }
        }
    }

    private val deleteDialog by lazy {
        DeleteConfirmationDialog(this).apply {
            onConfirm = { currentPage()?.let { viewModel.deleteSingleImage(it.image) } }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery_image_viewer)
        val state = viewModel.screenState.value
        pager.adapter = OldPreviewPagerAdapter(supportFragmentManager, state.images)
        pager.currentItem = state.currentPage
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The page left behind drops its zoom and its text mode.
                (pager.adapter as OldPreviewPagerAdapter).getRegisteredFragment(viewModel.screenState.value.currentPage)?.apply {
                    resetScales()
                    resetTextMode()
                }
                viewModel.onPageChanged(position)
                dropFilter()
            }
        })
        findViewById<View>(R.id.rotate_btn)!!.setOnClickListener { currentPage()?.rotate() }
        findViewById<View>(R.id.menu_button)!!.setOnClickListener { previewMenu.popupWindow.showAsDropDown(it) }
        findViewById<View>(R.id.back_button)!!.setOnClickListener {
            setResult(RESULT_CANCELED, resultIntent())
            onBackPressedDispatcher.onBackPressed()
        }
        viewModel.deleteImageAction
            .onEach { finishWithDeletion() }
            .launchIn(lifecycleScope)
        addFilterControls()
        addTextControl()
        // As on the main screen: a premium filter opens the paywall, a paid user's filters carry no lock (ActionCoroutine 1).
        filterSelector.onPremiumClickListener = { SubscriptionLauncher.launch(this, "main") }
        @Suppress("UNCHECKED_CAST")
        viewModel.shouldShowPremiumLabels.onEach(ActionCoroutine(this, null, 1) as suspend (Boolean) -> Unit).launchIn(lifecycleScope)
        // The banner part fills the ads container as the main screen's does; with no banner the container goes.
        bannerAds.setContentView(R.layout.activity_gallery_image_viewer)
        bannerAds.setLoadListener(object : BannerLoadListener {
            override fun onBannerLoaded() = Unit

            override fun onBannerFailed(error: String) = bannerAds.hideBanner()
        })
        bannerAds.startLoading()
    }

    /** The banner in the ads container while the user sees ads. */
    private val bannerAds: BannerAdsActivity = object : BannerAdsActivity(this@GalleryPreviewActivity) {
        override fun createAdSize() = BannerAdSpec("preview", MainActivity.BANNER_AD_UNIT_ID)

        override fun shouldShowBanner() = AdManager.getInstance().config.shouldShowAds()
    }

    override fun onDestroy() {
        bannerAds.destroyBanner()
        super.onDestroy()
    }

    /** Rotated items go back to the gallery; a deletion also carries the deleted uri (as the viewer does). */
    private fun resultIntent() = Intent().putExtra("ITEMS_ROTATED_IN_PREVIEW", ArrayList(viewModel.changedItems))

    private fun finishWithDeletion() {
        setResult(RESULT_OK, resultIntent().putExtra("ITEMS_DELETED_IN_PREVIEW", currentPage()?.image?.uri))
        finish()
        Analytics.logEvent("PreviewImageDotsMenuDeleteClick")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        setResult(RESULT_CANCELED, resultIntent())
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    lateinit var textButton: ImageButton
        private set

    /** Read text: the shown page's text mode (GalleryPreviewViewModel hands the click to the page of the current image); beside the back arrow. */
    private fun addTextControl() {
        textButton = ImageButton(this).apply { setImageResource(R.drawable.ic_text_mode) }
        findViewById<ViewGroup>(android.R.id.content)!!
            .addView(textButton, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.START).apply { marginStart = topBarButton })
        textButton.setOnClickListener { viewModel.onTextButtonClicked() }
    }

    /** The chosen filter's copy of the shown image, kept until it is saved. */
    var filtered: Bitmap? = null
        private set

    /** The filter work for the shown image, if any is running. */
    private var filterJob: Job? = null

    lateinit var filtersButton: ImageButton
        private set
    lateinit var saveButton: ImageButton
        private set
    lateinit var filterSelector: FilterSelectorView
        private set
    /** Under the open selector: a tap beside it closes the filters. */
    lateinit var filtersOverlay: View
        private set

    /** The filter views as the first commit's binding names them (MultiCaseTask 5). */
    val binding by lazy { ActivityPreviewPagerBinding(findViewById(android.R.id.content)!!, filterSelector, filtersOverlay, filtersButton) }

    /** The preview's state; its selected filter is the one the selector shows when it opens. */
    val previewState: PreviewScreenState get() = viewModel.screenState.value

    fun hideFilters() {
        filterSelector.visibility = View.GONE
        filtersOverlay.visibility = View.GONE
        filtersButton.isActivated = false
    }

    private fun dropFilter() {
        filterJob?.cancel()
        filtered = null
        saveButton.visibility = View.GONE
    }

    /**
     * The preview's filters (the first commit's filter classes wait; its filter click, "FiltersChooseFilterClick",
     * "ImagePreviewFiltersButtonClick" and "ImagePreviewFilterSaveResult" survive): the filters button opens the
     * selector, a chosen filter is shown on the current page, and save adds the filtered copy as a new image.
     */
    private fun addFilterControls() {
        val root = findViewById<ViewGroup>(android.R.id.content)!!
        filtersOverlay = View(this).apply { visibility = View.GONE; setOnClickListener { hideFilters() } }
        root.addView(filtersOverlay, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        filterSelector = FilterSelectorView(this).apply { visibility = View.GONE }
        root.addView(filterSelector, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
        // The filters open above the banner.
        findViewById<View>(R.id.adFrame)!!.addOnLayoutChangeListener { frame, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if (bottom - top != oldBottom - oldTop) filterSelector.updateLayoutParams<FrameLayout.LayoutParams> { bottomMargin = frame.height }
        }
        filtersButton = ImageButton(this).apply { setImageResource(R.drawable.ic_filters) }
        root.addView(filtersButton, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        saveButton = ImageButton(this).apply { setImageResource(android.R.drawable.ic_menu_save); visibility = View.GONE }
        // In the top bar, beside the dots, clear of the filter row.
        root.addView(saveButton, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END).apply { marginEnd = topBarButton })

        filtersButton.setOnClickListener { MultiCaseTask(5, binding, this).invoke() }
        filterSelector.onDoneClickListener = { hideFilters() }
        filterSelector.onFilterSelectedListener = { filter ->
            Analytics.logEvent("FiltersChooseFilterClick")
            viewModel.selectFilter(filter)
            val page = currentPage()
            val uri = page?.image?.uri
            filterJob?.cancel()
            if (page != null && uri != null) filterJob = lifecycleScope.launch {
                val result = withContext(Dispatchers.Default) {
                    runCatching {
                        val original = contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }!!
                        RenderScriptManager(this@GalleryPreviewActivity, original).applyEffect(FilterType.values()[filter.id])
                    }.getOrNull()
                }
                filtered = result
                if (result != null) page.view?.findViewById<PhotoPreview>(R.id.photo_preview)?.setBitmapKeepTransform(result)
                saveButton.visibility = if (result != null) View.VISIBLE else View.GONE
            }
        }
        saveButton.setOnClickListener {
            val bitmap = filtered ?: return@setOnClickListener
            lifecycleScope.launch {
                val saved = MediaStoreWriter(contentResolver).saveBitmap(bitmap)
                Analytics.logEvent("ImagePreviewFilterSaveResult")
                if (saved) {
                    dropFilter()
                    hideFilters()
                }
            }
        }
    }

    /** The width of the layout's back and dots buttons (48dp). */
    private val topBarButton get() = (48 * resources.displayMetrics.density).toInt()

    companion object {
        const val INTENT_EXTRA_IMAGES = "INTENT_EXTRA_IMAGES"
        const val INTENT_EXTRA_POSITION = "INTENT_EXTRA_POSITION"
    }
}
