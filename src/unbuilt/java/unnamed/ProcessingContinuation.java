/*
 * Continuation frame for SequenceLoader.loadSequence. It stores the resumed result and re-enters
 * the loader with itself, and its tag, name, index and count fields keep state between suspension
 * points.
 */
package unnamed;

public final class ProcessingContinuation extends ContinuationBase {
    public ProcessingState state;
    public String tag;
    public String[] names;
    public int index;
    public int count;
    public Object result;
    public int flags;
    public final SequenceLoader loader;

    public ProcessingContinuation(SequenceLoader sequenceLoader, ContinuationBase continuationBase) {
        super(continuationBase);
        this.loader = sequenceLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of flags is set on each resume before loadSequence is re-entered with null
        // and 0; the other bits are left as they were.
        this.flags |= Integer.MIN_VALUE;
        return SequenceLoader.loadSequence(this.loader, null, 0, this);
    }
}
