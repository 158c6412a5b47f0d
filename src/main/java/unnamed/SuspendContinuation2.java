/*
 * Continuation frame for a suspending call in owner: on resume it stores the value, flags the
 * label and re-enters owner.invokeLoop with this frame, so execution continues from the saved
 * label.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {

    /**
     * Holds the resume value for invokeLoop, which receives this frame.
     */
    public Object result;

    public int label;

    public final ContinuationOwner owner;

    public SuspendContinuation2(
            ContinuationOwner owner,
            ContinuationBase continuation2) {

        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {

        this.result = o;
        // marks the call as resumed from a suspension
        this.label = this.label | Integer.MIN_VALUE;

        return this.owner.invokeLoop(null, this);
    }
}
