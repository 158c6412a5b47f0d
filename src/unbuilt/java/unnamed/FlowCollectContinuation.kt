/*
 * A continuation for ContinuationOwner.process. On resume it stores the result, sets the sign bit
 * of flags, and calls process again with owner, four nulls and itself, returning whatever process
 * returns.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FlowCollectContinuation(val owner: ContinuationOwner, completion: ContinuationBase?) :
    ContinuationBase(completion)
{
    var flags: Int = 0

    var first: ContinuationOwner? = null
    var second: StateHolder? = null
    var flow: Any? = null
    var ref4: Ref.ObjectRef<Any?>? = null
    var ref1: Ref.ObjectRef<Any?>? = null
    var ref2: Ref.ObjectRef<Any?>? = null
    var ref3: Ref.ObjectRef<Any?>? = null
    var host: Any? = null

    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // This is the same sign-bit mark that FlowAdapter clears from its continuation's label.
        this.flags = this.flags or Int.MIN_VALUE
        return ContinuationOwner.process(owner, null, null, null, null, this)
    }
}
