/*
 * Each collect starts a new upstream collection whose values pass through a MappingCollector
 * wrapping the downstream collector with filter.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(val upstream: Flow<Any?>, val filter: PreviewPageFragment) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MappingCollector(collector, filter))
    }
}
