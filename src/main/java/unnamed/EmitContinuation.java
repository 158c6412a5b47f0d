/*
 * Continuation that stores a resumed result and re-enters FlowFilterCollector.emit with itself;
 * setting the sign bit of label marks the call as a resumption.
 */
package unnamed;

public final class EmitContinuation extends ContinuationBase {
    public Object L$0;
    public int label;
    public Object result;
    public final FlowFilterCollector this$0;

    public EmitContinuation(FlowFilterCollector collector, Continuation2 continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
