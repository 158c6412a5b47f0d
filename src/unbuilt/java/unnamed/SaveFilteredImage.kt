/*
 * Waits for the filtered image, logs whether it was obtained, then waits for a click on the save
 * button and inserts the image into the pager at position. It then drops the source image's entry
 * from filterStates, marks the activity as changed and reopens the preview if the pager still
 * shows position. The finally block reports a result whenever the activity is alive, including
 * after an early return or an exception.
 */
package unnamed

import com.zenrolio.mirror.domain.entity.Image
import java.util.concurrent.CancellationException
import zenvetec.mirror.view.gallery.preview.pager.GalleryPreviewActivity

internal suspend fun saveFilteredImage(
    source: PreviewPageFragment,
    activity: GalleryPreviewActivity,
    position: Int
) {
    try {
        val filteredImage = try {
            source.rotationViewModel.awaitFilteredImage() as Image.Single?
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        logEvent("ImagePreviewFilterSaveResult") { push(filteredImage != null) }
        if (filteredImage == null) return

        val saveButton = activity.binding.saveButton
        source.awaitButtonClick(saveButton)

        val viewModel = activity.viewModel
        if (!activity.isFinishing && !activity.isDestroyed) {

            // Inserting shifts later images: adding at 1 to [a, b] gives [a, new, b].
            viewModel._pagerState.value = viewModel.currentPagerState.copy(
                images = viewModel.currentPagerState.images.toMutableList().apply { add(position, filteredImage) },
                index = position,
                viewModel.currentPagerState.index
            )

            val adapter = activity.binding.pager.adapter!! as ImageAdapter
            adapter.items.add(position, filteredImage)
            adapter.notifyDataSetChanged()
            activity.binding.pager.setCurrentItem(position, true)
        }

        val uri = source.image2.uri
        viewModel.filterStates.update {
            if (uri.toString() !in states) return@update this
            copy(states = states - uri.toString())
        }

        activity.hasChanges = true
        if (activity.binding.pager.currentItem == position) {
            with (activity.viewModel.pagerState.value) {
                activity.openImage(images[index].toPreviewItem())
            }
        }
    } finally {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.updateResult(true)
        }
    }
}
