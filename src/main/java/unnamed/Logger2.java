package unnamed;

/**
 * NO_OP is implicitly static and final, one instance shared by every user.
 */
public interface Logger2 {
    NoOpLogger NO_OP = new NoOpLogger();

    void log(String message);
}
