package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of [FilteredFlow] (lost; written from its caller): passes on only the values that
 * are the uri of [page]'s image, as the page's saved-image filter does.
 */
internal class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val page: PreviewPageFragment,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value == page.image.uri) downstream.emit(value)
    }
}
