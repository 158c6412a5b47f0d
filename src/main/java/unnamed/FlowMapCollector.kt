package unnamed

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

// Runs the action for each value, then forwards the unchanged value.
public class FlowMapCollector<T>(
    val upstream: FlowCollector2<T>,
    val transform: suspend (T) -> Unit,
) : FlowCollector2<T> {
    override suspend fun emit(value: T) {
        // The action finishes before the value is forwarded. If it throws, nothing is forwarded.
        transform(value)
        upstream.emit(value)
    }
}
