/*
 * Groups the suspend steps of a gallery, preview, feedback and attribution flow: batch and single
 * image upload, moving camera photos and migrating storage, toggling item selection, submitting
 * feedback, trashing and sharing a preview image, loading attribution, plus thin forwarders for
 * flows, collectors and suspend functions. The class holds no state, and each method acts only on
 * the view model, activity, fragment or tracker it is given. moveCameraPhotos runs in a fixed
 * order: the old folder move, then scoped storage migration on the IO dispatcher, then a single
 * frames migration guarded by a stored flag, then loading the latest image.
 */
package unnamed

import android.content.Intent
import android.os.Environment
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.mirror.domain.entity.Image
import com.zenrolio.zenvetec.feature.gallery.internal.item.GalleryItem
import com.zenrolio.zenvetec.feature.gallery.internal.item.SelectionState
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import zenvetec.mirror.view.gallery.preview.pager.GalleryPreviewActivity
import zenvetec.mobile.magnifier.R

class ItemActionCoroutine {

    suspend fun uploadAllImages(images: List<Image>, viewModel: GalleryViewModel) {
        // Spreads the list into the uploader's vararg parameter, and onImagesUploaded runs only
        // after the suspending upload returns.
        ImageUploader.uploadImages(
            *images.toTypedArray(),
            callback = ImageLoadCallback(viewModel, 0)
        )
        viewModel.onImagesUploaded()
    }

    suspend fun moveCameraPhotos(viewModel: GalleryViewModel) {
        val path = viewModel.storagePath()
        // Only the old folder move depends on this check, and the migrations below run in either
        // case.
        val contains = path.contains(AppConfig.appName)
        if (contains) {
            ImageUploader.storage()
            val externalStorageDir = Environment.getExternalStorageDirectory()
            val oldPath = File(externalStorageDir, AppConfig.basePath)

            // Moves every file of the old folder into the new one and removes the old folder
            // only when all of them were moved.
            if (oldPath.exists()) {
                val newPath = File(externalStorageDir, AppConfig.appFolder)
                // An existing target folder counts as success, otherwise mkdirs decides, and a
                // failure skips the whole move.
                val success =
                    if (newPath.exists()) true
                    else newPath.mkdirs()

                if (success) {
                    // Sorting renames the files in name order; when listFiles returns null, files
                    // stays null and the loop below does nothing.
                    val files = oldPath.listFiles()?.apply {
                        sort()
                    }?.toList()

                    var success1 = true

                    files?.forEach { oldFile ->
                        val newFile = File(newPath, oldFile.name)
                        // The && short-circuits, so after the first failed rename no later file is
                        // renamed and the old folder is kept.
                        success1 = success1 && oldFile.renameTo(newFile)
                    }

                    if (success1) {
                        if (oldPath.isDirectory) {
                            // Empties the folder before deleting it, because File.delete does not
                            // remove a directory that still holds entries.
                            oldPath.listFiles()!!.forEach {
                                it.delete()
                            }
                        }
                        oldPath.delete()
                    }
                }
            }
        }
        val callback = ImageLoadCallback(viewModel, 1)
        val storage = ImageUploader.storage()

        // The migration does file work, so it runs on the IO dispatcher, and this method resumes
        // only after it finishes.
        withContext(Dispatchers.IO) {
            storage.migrateToScopedStorage(callback)
        }
        val migration = viewModel.singleFramesMigration.value
        val migrationCallback = MigrationCallback(viewModel, 7)
        val hasSuccessfulSingleFramesMigration = DefaultKeyValueStore().getBoolean(
            "IS_SCOPED_STORAGE_MIGRATION_SINGLE_FRAMES_PERFORMED_KEY",
            false
        )
        // The flag is stored as true before the migration runs, so a later call that reads it
        // skips the migration even when this run fails.
        if (!hasSuccessfulSingleFramesMigration) {
            DefaultKeyValueStore().putBoolean(
                "IS_SCOPED_STORAGE_MIGRATION_SINGLE_FRAMES_PERFORMED_KEY",
                true
            )
            withContext(Dispatchers.IO) {
                migration.migrateSingleFrames(migrationCallback)
            }
        }
        // Runs after both migrations have finished, then stores the loaded image on the view
        // model.
        val images = ImageUploader.loadLatestImage()
        viewModel.latestImage = images
    }

    suspend fun toggleSelection(viewModel: GalleryViewModel, item: GalleryItem) {
        val items = viewModel.currentItems()
        // Items are matched with ==, and an item missing from the current list returns without
        // changing any state.
        val found = items.firstOrNull { it == item } ?: return

        // The new state is the inverse of the passed item's selection: a selected item becomes
        // Active(false), an unselected one Active(true).
        val updatedFile = found.copy(selectionState = SelectionState.Active(!item.selectionState.isSelected()))
        val mutableItems = ArrayList(items)
        val indexOf = mutableItems.indexOf(found)
        if (indexOf != -1) {
            mutableItems[indexOf] = updatedFile
        }
        // The count is taken from the updated copy, e.g. two selected items plus one newly toggled
        // on gives 3.
        viewModel.updateItems(mutableItems)
        val count = mutableItems.count { it is GalleryItem && it.selectionState.isSelected() }
        val uiState = viewModel.uiState
        uiState.value = GalleryViewModel.withSelectedCount(uiState.value, count)
    }

    suspend fun handleItem(handler: ItemFlowHandler, collector: FlowCollector<Any?>) {
        handler.collectInto(collector)
    }

    suspend fun collectFlow(flow: Flow<Any?>, collector: FlowCollector<Any?>) {
        flow.collect(collector)
    }

    suspend fun invokeFunction(block: suspend (Any?) -> Any?, argument: Any?): Any? {
        return block(argument)
    }

    suspend fun submitFeedback(activity: FeedbackActivity, string: String) {
        // 0 is View.VISIBLE and 8 is View.GONE, so the spinner shows only while the suspending
        // submit runs and hides before every result is handled.
        activity.binding().progressBar.setVisibility(0)
        val submitter = FeedbackSubmitter(activity)
        val e = activity.feedbackType
        val f = activity.feedbackTopic
        val e1 = activity.config().attachments
        val f1 = activity.config().appVersion
        val result = submitter.submit(e, f, string, e1, f1)
        activity.binding().progressBar.setVisibility(8)
        when (result) {
            // Failure and no connection each show a message and leave the screen open so the user
            // can try again.
            FeedbackResult.Failure -> {
                FeedbackActivity.showError(activity, R.string.localization_something_went_wrong)
                return
            }
            FeedbackResult.NoInternet -> {
                FeedbackActivity.showError(activity, R.string.localization_no_internet_title)
                return
            }
            FeedbackResult.Success -> {
                FeedbackEventBus.events.tryEmit(TicketSentEvent)
                val resultIntent = Intent()
                resultIntent.putExtra("zendesk_ticket_sent", true)
                // True when the email holds any non-whitespace character.
                resultIntent.putExtra("zendesk_with_email", !activity.email.isBlank())
                // -1 is Activity.RESULT_OK, and it is set before the screen finishes so the caller
                // receives these extras.
                activity.setResult(-1, resultIntent)
                FeedbackActivity.finishScreen(activity)
                return
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    suspend fun collectWithDescriptor(flow: Flow<Any?>, descriptor: ScopedDescriptor) {
        // Every value of the flow passes through an EventCollector built around the descriptor.
        flow.collect(EventCollector(descriptor))
    }

    suspend fun trashPreviewImage(activity: GalleryPreviewActivity, image: Image) {
        val images = listOf(image)
        val intentSender = activity.intentSenderLauncher

        // Trashing reports its outcome for this one image back to the activity through these two
        // callbacks.
        val onAppliedSet = {
            activity.onTrashed(image)
        }

        val onRejected = {
            activity.onTrashFailed(image)
        }

        ImageTrashHelper.trashImages(activity, images, intentSender, onAppliedSet, onRejected)
    }

    suspend fun sharePreviewImage(fragment: PreviewPageFragment, activity: GalleryPreviewActivity) {
        val enhanceAndShare = fragment.isShareHandled()
        // When the fragment already handles sharing, the activity's share is skipped.
        if (enhanceAndShare) return
        val image = fragment.currentImage()
        activity.shareImage(image, false)
    }

    suspend fun uploadSingleImage(image: Image, viewModel: PreviewViewModel) {
        val result = ImageUploader.uploadImages(
            image,
            callback = null
        )
        // No progress callback is used, and the refresh signal is sent only on success; send
        // suspends until the channel accepts it.
        if (result.isSuccess) viewModel.refreshChannel.send(Unit)
    }

    suspend fun startRequest(executor: RequestExecutor, request: LoadRequest): LoadResult {
        return RequestExecutor.execute(executor, request)
    }

    suspend fun emitValue(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit(value)
    }

    suspend fun loadAttribution(tracker: AttributionTracker) {
        // Captured before the try so that both the success and the fallback path complete the same
        // result.
        val attributionResult = tracker.attributionResult
        try {
            // coroutineScope makes failures in work started inside load reach the catch below.
            val request = coroutineScope { tracker.load() }
            if (request.source == AttributionSource.APPS_FLYER) {
                // runCatching swallows a failed cast or save, so the loaded request still
                // completes the result.
                runCatching {
                    (tracker.attributionLogger as UserAttributionLogger).saveAttribution(request)
                }
            }

            attributionResult.complete(request)

        } catch (e: Throwable) {
            // Cancellation is rethrown so that it propagates to the caller instead of completing
            // the result with the fallback.
            if (e is CancellationException) throw e
            // Any other failure completes with an organic, undetermined result, so waiting callers
            // receive a value.
            attributionResult.complete(Request(UserType.ORGANIC, AttributionSource.UNDETERMINED, null))
        }
    }

}
