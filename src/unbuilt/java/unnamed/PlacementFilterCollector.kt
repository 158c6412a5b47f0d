package unnamed

/**
 * Forwards only items whose placement is listed. A value that is not a PlacedItem throws
 * ClassCastException.
 */
class PlacementFilterCollector(
    @JvmField val downstream: FlowCollector2,
    @JvmField val placements: List<String>
) : FlowCollector2 {

    override suspend fun emit(value: Any?) {
        val typedValue = value as PlacedItem
        if (typedValue.placement in placements) {
            downstream.emit(value)
        }
    }
}
