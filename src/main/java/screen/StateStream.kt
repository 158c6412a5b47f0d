package screen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The host screen's state as a stream: the current value first, then each change. */
class StateStream<T>(source: StateFlow<T>) : Flow<T> by source
