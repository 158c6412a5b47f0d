package unnamed;

/**
 * Written from ActionRunnable2 (kinds 4, 5; no first-commit file declares it): the state of a
 * CallbackHost or CallbackOwner, which holds its change dispatcher.
 */
public final class CallbackState {
    public final ChangeDispatcher dispatcher = new ChangeDispatcher();
}
