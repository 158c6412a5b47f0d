package unnamed;

/**
 * Lost base of NeverRetryPredicate: keeps the handler it is given and asks its subclass whether a
 * throwable is retried.
 */
public abstract class ExceptionHandlerBase {
    public final ExceptionHandler exceptionHandler;

    public ExceptionHandlerBase(ExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    public abstract boolean shouldRetry(Throwable e);
}
