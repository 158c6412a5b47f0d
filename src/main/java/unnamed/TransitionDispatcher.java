package unnamed;

import androidx.transition.Transition;

/**
 * Hands one transition event to a listener (androidx.transition's TransitionNotification, which is
 * package-private there). Written from MultiPurposeDelegate's override; no first-commit file
 * declares it.
 */
public interface TransitionDispatcher {
    void dispatchTransition(Transition.TransitionListener listener, Transition transition, boolean reverse);
}
