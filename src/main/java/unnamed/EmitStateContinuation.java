/*
 * Continuation for FlowMapCollector.emit that keeps saved locals in L$0, L$1 and I$0. On resume it
 * stores the result, sets the sign bit of label and calls emit again with itself.
 */
package unnamed;

public final class EmitStateContinuation extends ContinuationBase {
    public Object L$0;
    public kotlinx.coroutines.flow.FlowCollector L$1;
    public int I$0;
    public int label;
    public Object result;
    public final FlowMapCollector this$0;

    public EmitStateContinuation(FlowMapCollector collector, Continuation2 continuation) {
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
