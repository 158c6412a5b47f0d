/*
 * Forwards a value downstream only when its placement is in placements; others are dropped. A
 * value that is not a PlacedItem throws ClassCastException.
 */
package unnamed

import com.zenrolio.zenvetec.feature.ads.nativead.NativeAdController.Command as PlacedItem
import kotlinx.coroutines.flow.FlowCollector

public class PlacementFilterCollector2(public val downstream: FlowCollector<Any>, public val placements: List<*>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if ((value as PlacedItem).placement in placements) {
            downstream.emit(value)
        }
    }
}
