package unnamed;

/**
 * The owner of SuspendStateMachine (lost; written from its call): its suspending body,
 * re-entered with the continuation when it resumes.
 */
public interface StateMachine {
    Object resume(Continuation2 continuation);
}
