package unnamed

/**
 * The view that shows the camera preview: its own scale (software zoom) and colour filter.
 */
interface PreviewView {
    fun setScale(scale: Float)

    fun setPreviewFilter(filter: PreviewFilter)

    fun getPreviewFilter(): PreviewFilter?
}
