package unnamed

public class PlacementFilterCollector2(public val downstream: FlowCollector2, public val placements: List<*>) :
    FlowCollector2 {
    override suspend fun emit(value: Any) {
        // The value must be a PlacedItem. Items whose placement is not listed are dropped, and an
        // empty list drops everything.
        if ((value as PlacedItem).placement in placements) {
            downstream.emit(value)
        }
    }
}
