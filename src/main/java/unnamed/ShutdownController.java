/*
 * Contract for something that reports whether it runs and can be stopped.
 */
package unnamed;

public interface ShutdownController {
    boolean isRunning();

    void shutdown();
}
