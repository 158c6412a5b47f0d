package unnamed

class PlacementFilter(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val placements: List<*>
) : FlowCollector<Any?> {

    /**
     * Drops commands for other placements; a non-command value throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        val command = value as NativeAdCommand
        if (placements.contains(command.placement)) {
            downstream.emit(value)
        }
    }
}
