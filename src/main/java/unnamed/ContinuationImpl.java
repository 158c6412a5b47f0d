/*
 * Continuation that, when resumed, stores the result and sets the top bit of label while keeping
 * its lower bits. It then calls the owning handler's handle again with itself and a null first
 * argument.
 */
package unnamed;

public final class ContinuationImpl extends ContinuationBase {
    public int label;
    public final SuspendingHandler owner;
    public Object result;

    public ContinuationImpl(SuspendingHandler handler, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}
