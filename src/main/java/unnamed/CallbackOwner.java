package unnamed;

/**
 * Written from ActionRunnable2 (kind 5; no first-commit file declares it): keeps OwnerCallbacks
 * in its state's registry and tells listeners of each change.
 */
public final class CallbackOwner {
    private final CallbackState state = new CallbackState();

    public static CallbackState getState(CallbackOwner callbackOwner) {
        return callbackOwner.state;
    }
}
