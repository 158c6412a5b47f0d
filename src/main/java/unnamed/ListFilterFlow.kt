package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ListFilterFlow<T>(
  upstream: Flow<T>, items: List<T>
) : Flow<T> {
  private final val items: List<T>

  private final val upstream: Flow<T>

  init {
    this.upstream = upstream
    this.items = items
  }

  // Collects the upstream flow through a collector that also holds the item list.
  public suspend override fun collect(collector: FlowCollector<T>) {
    // A fresh wrapping collector is built on every collect call, each holding the same item list.
    val filterCollector = PlacementFilterCollector2(collector as FlowCollector<Any>, this.items)
    this.upstream.collect(filterCollector as FlowCollector<T>)
  }
}
