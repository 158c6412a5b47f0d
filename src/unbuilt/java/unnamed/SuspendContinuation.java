/*
 * Resumption state for a suspending readUri call on its owner. It stores the result and calls
 * readUri again with itself. It then passes on the suspension marker, or wraps a finished value in
 * ResultBox.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final AdProvider owner;

    public SuspendContinuation(AdProvider owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        Object res = owner.readUri(null, this);
        if (res == CoroutineSingletons.COROUTINE_SUSPENDED)
            return res;
        return new ResultBox(res);
    }
}
