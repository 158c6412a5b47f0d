/*
 * Resumes FilterCollector.emit: on resume it saves the result, sets the sign bit of label and
 * calls emit again with itself as the continuation.
 */
package unnamed;

public final class EmitContinuationImpl extends ContinuationBase {
    public Object result;
    public int label;
    public final FilterCollector outer;

    public EmitContinuationImpl(FilterCollector collector, Continuation2 continuation) {
        super(continuation);
        this.outer = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(false, this);
    }
}
