/*
 * Runnable that marks its owner's state as done; a Throwable raised while doing so is caught and
 * wrapped in a ResultFailure instead of escaping run().
 */
package unnamed;

import kotlin.Result$Companion;

public final class CompletionRunnable implements Runnable {

    public final StateHolder owner;

    public CompletionRunnable(StateHolder source, StateHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            Result$Companion companion = ResultBox.Companion;
            this.owner.state.done = true;
        }
        catch (Throwable throwable) {
            Result$Companion companion = ResultBox.Companion;
            new ResultFailure(throwable);
        }
    }
}
