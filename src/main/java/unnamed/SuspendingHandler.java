package unnamed;

/**
 * The owner of ContinuationImpl's suspending call (a lost name): handle runs or resumes the call,
 * from the continuation's stored label when it is resumed; returns its value or COROUTINE_SUSPENDED.
 */
public interface SuspendingHandler {
    Object handle(Object input, Continuation2 continuation);
}
