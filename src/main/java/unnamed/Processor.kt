/*
 * Abstract step that processes an input with an explicit continuation.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class Processor {
    abstract fun process(input: ProcessInput, continuation: Continuation<Any?>): Any?

    companion object
}
