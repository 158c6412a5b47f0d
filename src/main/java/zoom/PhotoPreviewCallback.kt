package zoom

import com.zenrolio.mirror.photo.viewer.photoview.PhotoPreview

/**
 * The zoom controller's callbacks of a [PhotoPreview]: 0 the zoom changed and 2 a gesture ended
 * (the transformation listener gets the new transform), 1 a gesture started.
 */
class PhotoPreviewCallback(private val preview: PhotoPreview, private val index: Int) : () -> Unit {
    override fun invoke() {
        if (index != 1) preview.getTransformationListener()?.invoke(preview.getTransform())
    }
}
