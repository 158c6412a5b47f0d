package unnamed;

/**
 * Written from BackInvocationCallback (kind 0; no first-commit file declares it): something that
 * handles a back press when the system's back callback is invoked.
 */
public interface BackPressHandler {
    void handleBackPressed();
}
