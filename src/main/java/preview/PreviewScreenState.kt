package preview

import filters.FilterType
import filters.toFilter
import model.Filter
import zenvetec.mirror.view.gallery.Image

/** The gallery preview pager's state (lost; written from GalleryPreviewViewModel, its caller). */
data class PreviewScreenState(
    val images: List<Image>,
    val currentPage: Int,
    val previousPage: Int = currentPage,
    val isTextDetectionActive: Boolean = false,
    /** The filter last chosen in the preview's selector (MultiCaseTask 5 marks it when the selector opens). */
    val selectedFilter: Filter = FilterType.values()[0].toFilter(),
)
