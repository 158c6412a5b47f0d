/*
 * Continuation state for a suspended MediaStoreWriter.saveBitmap call; when resumed it stores the
 * result and re-enters saveBitmap with itself.
 */
package unnamed;

public final class ResumeSuspendContinuation extends ContinuationBase {

    public Object result;
    public int label;
    public final MediaStoreWriter owner;

    public ResumeSuspendContinuation(MediaStoreWriter owner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit and leaves the lower label bits as they were.
        this.label |= 0x80000000;
        return this.owner.saveBitmap(
            null,
            this
        );
    }
}
