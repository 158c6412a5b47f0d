package zenvetec.mirror.view.gallery.preview.pager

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
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.zenrolio.mirror.text.preview.TextListActivity
import p7.DetectedAreaDetector
import unnamed.FeatureAccess
import unnamed.TextPreviewLauncher
import com.zenrolio.mirror.dialog.selector.FilterSelectorView
import filters.FilterType
import k7.RenderScriptManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MediaStoreWriter
import zenvetec.mirror.view.gallery.ScreenSlidePagerAdapter
import zenvetec.mirror.view.gallery.fragment.ImageViewerPageFragment
import androidx.core.content.IntentCompat
import androidx.viewpager.widget.ViewPager
import zenvetec.mirror.view.gallery.Image
import zenvetec.mirror.view.gallery.ImageViewerActivity
import zenvetec.mobile.magnifier.R

/**
 * The gallery's full-screen preview (the first commit's activity is missing; ImportImageFragment
 * names it and its extras): the image viewer's pager of pages over INTENT_EXTRA_IMAGES, opened at
 * INTENT_EXTRA_POSITION, with its rotate button and its share/delete menu. The gallery passes
 * plain uris, which become the viewer's images here.
 */
class GalleryPreviewActivity : ImageViewerActivity() {

    val pager: ViewPager get() = findViewById<ViewPager>(R.id.full_image_viewer)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        val items = IntentCompat.getParcelableArrayListExtra(intent, INTENT_EXTRA_IMAGES, Parcelable::class.java).orEmpty()
        intent.putParcelableArrayListExtra(
            INTENT_EXTRA_IMAGES,
            ArrayList<Image>(items.map { if (it is Uri) Image.Single(it, fileName = it.lastPathSegment.orEmpty()) else it as Image })
        )
        super.onCreate(savedInstanceState)
        addFilterControls()
        addTextControl()
    }

    private val textPreviewResults = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    lateinit var textButton: ImageButton
        private set

    /**
     * The page's read text: the shown image's text blocks go to the text preview through
     * TextPreviewLauncher (the first commit's GalleryPageFragment, which waits, hands them to it as
     * its DetectedTextScreenStarter); an image with no text gives the "not detected" message.
     */
    private fun addTextControl() {
        textButton = ImageButton(this).apply { setImageResource(R.drawable.ic_text_mode) }
        findViewById<ViewGroup>(android.R.id.content)!!
            .addView(textButton, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.START))
        textButton.setOnClickListener {
            val page = (pager.adapter as ScreenSlidePagerAdapter).getRegisteredFragment(pager.currentItem) as? ImageViewerPageFragment
            val uri = page?.image?.uri ?: return@setOnClickListener
            lifecycleScope.launch {
                val texts = runCatching {
                    val image = withContext(Dispatchers.IO) { contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }!! }
                    DetectedAreaDetector.detect(image, 0f).map { it.text }
                }.getOrDefault(emptyList())
                if (texts.isEmpty()) {
                    Toast.makeText(this@GalleryPreviewActivity, R.string.text_not_detected, Toast.LENGTH_SHORT).show()
                } else {
                    val isProBannerVisible = !FeatureAccess().getPremiumStatus().isActive()
                    TextPreviewLauncher().launch(this@GalleryPreviewActivity, isProBannerVisible, TextListActivity.Config(texts, 0, false), textPreviewResults)
                }
            }
        }
    }

    /** The chosen filter's copy of the shown image, kept until it is saved (job 29). */
    var filtered: Bitmap? = null
        private set

    lateinit var filtersButton: ImageButton
        private set
    lateinit var saveButton: ImageButton
        private set
    lateinit var filterSelector: FilterSelectorView
        private set

    /**
     * The preview's filters (the first commit's activity is missing; its filter click, "FiltersChooseFilterClick",
     * "ImagePreviewFiltersButtonClick" and "ImagePreviewFilterSaveResult" survive): the filters button opens the
     * selector, a chosen filter is shown on the current page, and save adds the filtered copy as a new image.
     */
    private fun addFilterControls() {
        val root = findViewById<ViewGroup>(android.R.id.content)!!
        filterSelector = FilterSelectorView(this).apply { visibility = View.GONE }
        root.addView(filterSelector, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
        filtersButton = ImageButton(this).apply { setImageResource(R.drawable.filter_img) }
        root.addView(filtersButton, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        saveButton = ImageButton(this).apply { setImageResource(android.R.drawable.ic_menu_save); visibility = View.GONE }
        root.addView(saveButton, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))

        filtersButton.setOnClickListener {
            Analytics.logEvent("ImagePreviewFiltersButtonClick")
            filterSelector.visibility = View.VISIBLE
        }
        filterSelector.onDoneClickListener = { filterSelector.visibility = View.GONE }
        filterSelector.onFilterSelectedListener = { filter ->
            Analytics.logEvent("FiltersChooseFilterClick")
            val page = (pager.adapter as ScreenSlidePagerAdapter).getRegisteredFragment(pager.currentItem) as? ImageViewerPageFragment
            val uri = page?.image?.uri
            if (page != null && uri != null) lifecycleScope.launch {
                val result = withContext(Dispatchers.Default) {
                    runCatching {
                        val original = contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }!!
                        RenderScriptManager(this@GalleryPreviewActivity, original).applyEffect(FilterType.values()[filter.id])
                    }.getOrNull()
                }
                filtered = result
                if (result != null) page.imageView.setImageBitmap(result)
                saveButton.visibility = if (result != null) View.VISIBLE else View.GONE
            }
        }
        saveButton.setOnClickListener {
            val bitmap = filtered ?: return@setOnClickListener
            lifecycleScope.launch {
                val saved = MediaStoreWriter(contentResolver).saveBitmap(bitmap)
                Analytics.logEvent("ImagePreviewFilterSaveResult")
                if (saved) {
                    filtered = null
                    saveButton.visibility = View.GONE
                    filterSelector.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        const val INTENT_EXTRA_IMAGES = "INTENT_EXTRA_IMAGES"
        const val INTENT_EXTRA_POSITION = "INTENT_EXTRA_POSITION"
    }
}
