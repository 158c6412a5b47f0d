/*
 * Gallery view model that watches the rotated_images table. Each change reruns a query and hands
 * the rows to handleTextDetectedImagesUri within the view model scope. analyzeUri looks an image
 * up by its URI string through the text recognizer. showDetectedImage checks on the IO scheduler
 * that the URI exists, and prepends a new item when no existing item shares its file name. It then
 * signals an update and opens the preview at that image.
 */
package unnamed

import android.net.Uri
import com.zenrolio.mirror.domain.entity.Image
import com.zenrolio.zenvetec.feature.gallery.internal.item.GalleryItem

class TextDetectedImagesViewModel : GalleryViewModel() {
    override fun version() = "4.8.25"

    var job: BackgroundJob? = null

    private val textRecognizer: TextRecognizer = TextRecognizer()

    init {
        // Observes the rotated_images table and hands every query result to the handler
        val database = (textRecognizer.store as DatabaseHolder).database
        val tables = arrayOf("rotated_images")
        val query = QueryBlock(15)
        val tracker = database.invalidationTracker()
        val observers = tracker.observers
        // Resolves the names into the tables and ids that the change producer watches.
        val (resolvedTables, tableIds) = observers.resolveTables(tables.copyOf())
        var changes: DataFlow = BlockFlow(TableChangeProducer(observers, tableIds, resolvedTables, null))
        val multiInstanceChanges = tracker.multiInstanceClient?.let {
            MultiInstanceTableFlow(it.invalidations, resolvedTables)
        }
        // When a multi-instance client is present, invalidations from other instances are merged
        // into the same stream.
        if (multiInstanceChanges != null) {
            changes = MergedFlow(arrayOf<DataFlow>(changes, multiInstanceChanges).asIterable())
        }
        val results = QueryResultFlow(FlowOperators.buffer(changes, -1), database, false, query)
        val handler = HandlerReference(
            2,
            this,
            TextDetectedImagesViewModel::class.java,
            "handleTextDetectedImagesUri",
            "handleTextDetectedImagesUri(Ljava/util/List;)V",
            4,
            4,
        )
        FlowOperators.launchIn(OnEachFlow(ResultFlow(results), handler), CoroutineHelpers.viewModelScope(this))
    }

    override suspend fun analyzeUri(uri: Uri): Image? {
        return textRecognizer.findByUri(uri.toString())
    }

    suspend fun showDetectedImage(textDetectedImagesUri: Image.Single) {
        val textUri = textDetectedImagesUri.uri
        val doesUriExist =
            CoroutineContexts.withContext(IoScheduler.instance, UriExistsTask(textUri, null, 0)) as Boolean

        if (doesUriExist) {
            val fileName = textDetectedImagesUri.fileName
            // The file name decides duplicates, so an image that is already listed is not added
            // twice.
            if (currentItems().indexOfFirst { it.image.fileName == fileName } == -1) {
                updateItems(ArrayList(currentItems()).apply {
                    add(0, GalleryItem(textDetectedImagesUri))
                })
            }
        }
        // The update is signalled even when the URI is missing or the image is already listed.
        updateImagesFlow.trySend(ImagesUpdated)
        val images = currentItems().map(GalleryItem::image)
        // The preview starts at the requested image, and opens only when it is listed.
        val startIndex = images.indexOfFirst { it.fileName == textDetectedImagesUri.fileName }
        if (startIndex != -1) {
            val startElement = ImagePreviewOpen(startIndex, images)
            openPreviewImagesFlow.trySend(startElement)
        }
    }
}
