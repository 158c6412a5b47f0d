package reporting;

/**
 * Where ExceptionHandler reports the uncaught exceptions of other threads: a tagged message, then
 * the exception.
 */
public interface ErrorReporter {
    void log(String tag, String message);

    void logException(Throwable throwable);
}
