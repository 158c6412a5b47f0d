package unnamed;

/**
 * The owner of ContinuationWrapper's suspending call (a lost name): execute runs or resumes the
 * call, from the continuation's stored state when it is resumed; returns its value or
 * COROUTINE_SUSPENDED.
 */
public interface SuspendOperation {
    Object execute(Object input, Continuation2 continuation);
}
