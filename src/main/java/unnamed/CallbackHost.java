package unnamed;

/**
 * Written from ActionRunnable2 (kind 4; no first-commit file declares it): keeps HostCallbacks
 * in its state's registry and tells listeners of each change.
 */
public final class CallbackHost {
    /** The handler its posted callbacks run on (RemoveCallbackDisposable takes them off it). */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    private final CallbackState state = new CallbackState();

    public static CallbackState getState(CallbackHost callbackHost) {
        return callbackHost.state;
    }
}
