package functions;

/** An action with no value. */
public interface RunAction {
    void run();
}
