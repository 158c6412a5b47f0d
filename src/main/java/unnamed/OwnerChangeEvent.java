package unnamed;

/** Written from ActionRunnable2 (kind 5; no first-commit file declares it): a CallbackOwner's callbacks changed. */
public final class OwnerChangeEvent {
}
