/*
 * Bridges Android's OutcomeReceiver to a continuation, resuming it with the result or with a
 * failure that wraps the error.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.ResultKt;

/**
 * Extends AtomicBoolean so that the inherited flag itself records whether an outcome has been
 * delivered.
 */
public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    private final Continuation2 continuation;

    public ContinuationOutcomeReceiver(Continuation2 continuation2) {
        super(false);
        this.continuation = continuation2;
    }

    @Override
    public final void onResult(Object r) {
        // compareAndSet lets only the first outcome resume the continuation; any later result or
        // error is dropped, so the continuation is resumed at most once.
        if (compareAndSet(false, true)) {
            this.continuation.resumeWith(r);
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (compareAndSet(false, true)) {
            Continuation2 continuation2 = this.continuation;
            Result.Companion result$Companion = Result.Companion;
            // The throwable is wrapped as a Result failure, so the continuation resumes with an
            // exception instead of a value.
            continuation2.resumeWith(ResultKt.createFailure(th));
        }
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ')';
    }
}
