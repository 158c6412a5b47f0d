package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

// Drops values while the predicate holds, then passes every value through.
public class FlowFilterCollector<T>(
    val wasEmitted: Ref.BooleanRef,
    val downstream: FlowCollector2<T>,
    val predicate: suspend (T) -> Boolean,
) : FlowCollector2<T> {

    override suspend fun emit(value: T) {
        // After the first value that fails the predicate, the flag stays set, so later values skip
        // the predicate.
        if (wasEmitted.element || !predicate(value)) {
            wasEmitted.element = true
            downstream.emit(value)
        }
    }
}
