package unnamed;

/**
 * The owner of SuspendContinuation2 (lost; written from its call): its suspending loop,
 * re-entered with the continuation when it resumes.
 */
public interface ContinuationOwner {
    Object invokeLoop(Object value, Continuation2 continuation);
}
