/*
 * Resumes CatchingFlow.collect: on resume it saves the result, sets the sign bit of label and
 * calls collect again, passing a null collector and itself.
 */
package unnamed;

import java.io.Serializable;

public final class CollectContinuationImpl extends ContinuationBase {
    public Object result;
    public int label;
    public FlowSink sink;
    public Serializable state;
    public int counter;
    public final CatchingFlow outer;

    public CollectContinuationImpl(CatchingFlow catchingFlow, Continuation2 continuation) {
        super(continuation);
        this.outer = catchingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.collect(null, this);
    }
}
