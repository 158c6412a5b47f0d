/*
 * Resumable call frame for a SuspendFunction. invokeSuspend records the delivered result, sets the
 * top bit of label while keeping its lower bits, and re-enters owner.call with false and this
 * frame.
 */
package unnamed;

public final class SuspendingCallContinuation extends ContinuationBase {

    public SuspendFunction cachedOwner;
    public ContextHolder cachedContext;

    public boolean needsRetry;
    public Object result;
    public int label;

    public final SuspendFunction owner;

    public SuspendingCallContinuation(SuspendFunction function, ContinuationBase frame) {
        super(frame);
        this.owner = function;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE leaves the lower state bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.call(false, this);
    }
}
