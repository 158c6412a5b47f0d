/*
 * Holds the resume state for ForwardingCollector.emit: invokeSuspend saves the result, sets the
 * top bit of label, then calls emit again with a null value and this object, and returns whatever
 * emit returns.
 */
package unnamed;

public final class FlowCollectorContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ForwardingCollector owner;

    public FlowCollectorContinuation(ForwardingCollector collector, Continuation2 continuation2) {
        super(continuation2);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        return this.owner.emit(null, this);
    }
}
