/*
 * Continuation for PlacementFilterCollector2.emit: on resume it stores the result, flags the label
 * and calls emit again with a null value and itself.
 */
package unnamed;

public final class EmitContinuation3 extends ContinuationBase {
    public int label;
    public final PlacementFilterCollector2 owner;
    public Object result;

    public EmitContinuation3(PlacementFilterCollector2 collector, Continuation2 continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the top bit, leaving the other bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
