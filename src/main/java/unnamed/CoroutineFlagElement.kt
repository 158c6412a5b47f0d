/*
 * A coroutine context element carrying one mutable flag, looked up in a context through its
 * companion Key.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineFlagElement : AbstractCoroutineContextElement(Key) {

    @JvmField
    var isFlagSet = false

    companion object Key : CoroutineContext.Key<CoroutineFlagElement>
}
