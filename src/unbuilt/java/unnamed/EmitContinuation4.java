/*
 * Resumption frame for a suspended FlowEmitter.emit call: when resumed, it records the result,
 * sets the label's sign bit and calls emit again with itself as the continuation.
 */
package unnamed;

public final class EmitContinuation4 extends ContinuationBase {

    public final FlowEmitter flow;
    public int label;
    public Object result;

    public EmitContinuation4(FlowEmitter flow, SuspendContinuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object param) {
        this.result = param;
        // Sign bit marks the state machine as resumed
        this.label |= 0x80000000;
        return this.flow.emit(null, this);
    }
}
