package unnamed;

/**
 * NO_OP is implicitly static and final, one instance shared by every user.
 */
public interface Logger2 {
    NoOpLogger NO_OP = new NoOpLogger();

    void log(String message);

    /** Logs message to logger (called as a static, as RemoteConfigFetchHandler does). */
    static void log(Logger2 logger, String message) {
        logger.log(message);
    }
}
