package unnamed;

/** Written from ActionRunnable2 (kind 4; no first-commit file declares it): a CallbackHost's callbacks changed. */
public final class HostChangeEvent {
}
