package unnamed

internal class ListFilterFlow<T>(
  upstream: db1<T>, items: List<T>
) : db1<T> {
  private final val items: List<T>

  private final val upstream: db1<T>

  init {
    this.upstream = upstream
    this.items = items
  }

  // Collects the upstream flow through a collector that also holds the item list.
  public suspend override fun collect(collector: fb1<T>) {
    // A fresh wrapping collector is built on every collect call, each holding the same item list.
    val filterCollector = PlacementFilterCollector2(collector, this.items)
    this.upstream.collect(filterCollector)
  }
}
