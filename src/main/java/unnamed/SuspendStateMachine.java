/*
 * Continuation that stores a collector and the resume result between suspensions, and on resume
 * hands itself back to the state machine.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationBase {
    public Collector collector;
    public Object result;
    public final StateMachine stateMachine;
    public int label;

    public SuspendStateMachine(StateMachine collect, ContinuationBase completion) {
        super(completion);
        this.stateMachine = collect;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Records the resume in the sign bit of label and keeps the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.resume(this);
    }
}
