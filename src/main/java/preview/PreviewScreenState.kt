package preview

import zenvetec.mirror.view.gallery.Image

/** The gallery preview pager's state (lost; written from GalleryPreviewViewModel, its caller). */
data class PreviewScreenState(
    val images: List<Image>,
    val currentPage: Int,
    val previousPage: Int = currentPage,
    val isTextDetectionActive: Boolean = false,
)
