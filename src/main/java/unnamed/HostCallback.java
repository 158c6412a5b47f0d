package unnamed;

/** Written from ActionRunnable2 (kind 4; no first-commit file declares it): a callback registered with a CallbackHost. */
public interface HostCallback {
}
