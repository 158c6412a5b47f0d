/*
 * Transition listener that runs a stored action when a transition ends. onTransitionEnd forwards
 * to runOnEnd, which calls the action once for each end callback. Start, prepare, pause and resume
 * do nothing.
 */
package unnamed;

public final class TransitionEndRunner implements TransitionListener {
    public final ActionRunnable action;

    public TransitionEndRunner(ActionRunnable actionRunnable) {
        this.action = actionRunnable;
    }

    @Override
    public final void onTransitionCancel(TransitionInfo transition) {
        throw null;
    }

    @Override
    public final void onTransitionPause() {
    }

    @Override
    public final void runOnEnd(TransitionInfo transition) {
        // The action runs on every end callback with no guard, so a listener that ends twice runs
        // it twice.
        this.action.run();
    }

    @Override
    public final void onTransitionResume() {
    }

    @Override
    public final void onTransitionStart(TransitionInfo transition) {
    }

    @Override
    public final void onTransitionPrepare(TransitionInfo transition) {
    }

    @Override
    public final void onTransitionEnd(TransitionInfo transition) {
        runOnEnd(transition);
    }
}
