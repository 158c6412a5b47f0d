package unnamed;

/** Written from ActionRunnable2 (kind 5; no first-commit file declares it): a callback registered with a CallbackOwner. */
public interface OwnerCallback {
}
