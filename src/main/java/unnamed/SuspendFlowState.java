/*
 * Saved state for a suspending call: the fields keep values across suspension, and invokeSuspend
 * re-enters the owner with this object.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SuspendFlowState extends ContinuationBase {
    public SuspendFunction block;
    public String key;
    public Function1 transform;
    public ContextHolder completion;
    public Object result;
    public int label;
    public final SuspendFunction owner;

    public SuspendFlowState(SuspendFunction safeFlow, ContinuationBase completion) {
        super(completion);
        this.owner = safeFlow;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its other bits, then calls the owner again with
        // null arguments and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, null, this);
    }
}
