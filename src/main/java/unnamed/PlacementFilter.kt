/*
 * Forwards each native ad command downstream only if its placement is in the list; any value that
 * isn't such a command makes the cast throw.
 */
package unnamed

import com.zenrolio.zenvetec.feature.ads.nativead.NativeAdController.Command as NativeAdCommand
import kotlinx.coroutines.flow.FlowCollector

class PlacementFilter(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val placements: List<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val command = value as NativeAdCommand
        if (placements.contains(command.placement)) {
            downstream.emit(value)
        }
    }
}
