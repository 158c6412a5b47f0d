/*
 * Passes a value on to the downstream collector only when its PlacedItem placement is in the
 * placements list; any other value throws ClassCastException.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class PlacementFilterCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val placements: List<String>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val typedValue = value as PlacedItem
        if (typedValue.placement in placements) {
            downstream.emit(value)
        }
    }
}
