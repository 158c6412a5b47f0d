/*
 * Resumes a suspended emit call by storing the resume value, setting the label's sign bit, and
 * re-entering the collector's emit with itself.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation2 extends ContinuationBase {
    public Object result;
    public final FlowCollector flow;
    public int label;

    public EmitContinuation2(FlowCollector flow, Continuation2 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
