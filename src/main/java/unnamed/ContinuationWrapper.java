/*
 * Resumable continuation frame for SuspendOperation: on resume it stores the result and calls
 * execute again with itself.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationBase {
    public String text;
    public Object result;
    public int resultState;
    public final SuspendOperation owner;

    public ContinuationWrapper(SuspendOperation owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of resultState on each resume; execute receives this frame and can read
        // that bit.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
