package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Base of the decompiled coroutine bodies (the role of Kotlin's ContinuationImpl): resuming runs
 * invokeSuspend with the result, and unless that suspends again, hands its outcome (or the thrown
 * failure) on to the completion.
 */
public abstract class ContinuationBase implements Continuation2 {
    private final Continuation<Object> completion;
    private final CoroutineContext context;

    public ContinuationBase(Continuation<?> completion) {
        this(completion, null);
    }

    /** With context given, the body runs in it; otherwise in the completion's context. */
    @SuppressWarnings("unchecked")
    public ContinuationBase(Continuation<?> completion, CoroutineContext context) {
        this.completion = (Continuation<Object>) completion;
        this.context = context;
    }

    /** Runs the body from its stored state with result; returns its value or COROUTINE_SUSPENDED. */
    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return context != null ? context : completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable failure) {
            outcome = ResultKt.createFailure(failure);
        }
        completion.resumeWith(outcome);
    }
}
