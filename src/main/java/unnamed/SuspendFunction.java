package unnamed;

/**
 * The owner of SuspendFlowState and SuspendingCallContinuation (lost; written from their calls):
 * its two suspending bodies, re-entered with the continuation when they resume.
 */
public interface SuspendFunction {
    Object invoke(Object first, Object second, Continuation2 continuation);

    Object call(boolean retry, Continuation2 continuation);
}
