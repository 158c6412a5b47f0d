/*
 * Holds the resume state for StateFlowEmitter.emit: invokeSuspend saves the result, sets the top
 * bit of label, then calls emit again with a null value and this object.
 */
package unnamed;

public final class StateFlowEmitContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final StateFlowEmitter owner;

    public StateFlowEmitContinuation(StateFlowEmitter owner, Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
