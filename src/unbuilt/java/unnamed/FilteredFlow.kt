package unnamed

internal class FilteredFlow(val upstream: Flow2, val filter: PreviewPageFragment) : Flow2 {
    override suspend fun collect(collector: FlowCollector2) {
        // Each collect wraps its own collector, and nothing runs until collection starts.
        upstream.collect(MappingCollector(collector, filter))
    }
}
