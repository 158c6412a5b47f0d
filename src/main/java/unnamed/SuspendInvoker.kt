/*
 * A one-shot continuation that calls block with receiver and itself on the first resume, then
 * hands back the next resumed value. label tracks the step: 0 calls the block, 1 returns the
 * value, and any later resume throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation

class SuspendInvoker(
    continuation: Continuation<Any?>,
    @JvmField val block: Function2<*, *, *>,
    @JvmField val receiver: Any?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(continuation) {
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val label = this.label
        if (label != 0) {
            if (label == 1) {
                this.label = 2
                return result.getOrThrow()
            }
            throw IllegalStateException("This coroutine had already completed")
        }
        this.label = 1
        // A failed result is rethrown before the block is ever called.
        result.getOrThrow()
        @Suppress("UNCHECKED_CAST")
        return (block as Function2<Any?, SuspendInvoker, Any?>).invoke(receiver, this)
    }
}
