/*
 * Retry rule that passes its exception handler to the base, then refuses retry for every
 * throwable.
 */
package unnamed;

public final class NeverRetryPredicate extends ExceptionHandlerBase {

    public NeverRetryPredicate(ExceptionHandler exceptionHandler) {
        super(exceptionHandler);
    }

    @Override
    public final boolean shouldRetry(Throwable e) {
        return false;
    }
}
